package common;

import android.content.Intent;

/** Builds the intents that open the system's file pickers. */
public final class IntentFactory {
    private IntentFactory() {
    }

    public static Intent create(String action, String category, String type) {
        Intent intent = new Intent(action);
        intent.addCategory(category);
        intent.setType(type);
        return intent;
    }
}
