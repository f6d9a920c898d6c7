package app.util;

/** How a picked phone number is split into country code and number, and whether premium is unlocked. */
public final class ContactSeparators {
    public static final String CODE_SEPARATOR = " ";
    public static final String COUNTRY_CODE = "+91";
    public static final String defaultCountryCode = "91";
    public static boolean isPremium;
}
