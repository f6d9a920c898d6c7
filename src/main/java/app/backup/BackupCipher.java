/*
 * Turns backup text into password-protected Base64 and back again. encrypt draws a fresh salt and
 * IV, derives an AES key from the password through key, and writes the salt, the IV and the GCM
 * output in that order. decrypt splits the same two prefixes off by their fixed lengths and
 * derives the same key from the stored salt. Both directions must keep SALT_LENGTH, IV_LENGTH,
 * ITERATIONS and the 128-bit tag equal, or existing backups no longer open.
 */
package app.backup;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backup's encryption: AES-GCM with a key made from the password (PBKDF2, random salt), as
 * Base64 text of salt, IV and cipher text. A wrong password or a changed text fails to decrypt.
 */
public final class BackupCipher {

    /**
     * Salt bytes at the head of the output; decrypt splits the data at this length.
     */
    private static final int SALT_LENGTH = 16;

    /**
     * The IV follows the salt; 12 bytes is the nonce length GCM takes directly.
     */
    private static final int IV_LENGTH = 12;

    private static final int ITERATIONS = 10000;

    private BackupCipher() {
    }

    public static String encrypt(String text, String password) throws GeneralSecurityException {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT_LENGTH];
        random.nextBytes(salt);
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // doFinal appends the 128-bit tag to the cipher text, so a 5-byte text gives 21 encrypted
        // bytes, 16 + 12 + 21 = 49 bytes in all, or 68 Base64 characters.
        cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        ByteBuffer out = ByteBuffer.allocate(SALT_LENGTH + IV_LENGTH + encrypted.length);
        out.put(salt).put(iv).put(encrypted);
        return Base64.encodeToString(out.array(), Base64.NO_WRAP);
    }

    public static String decrypt(String text, String password) throws GeneralSecurityException {
        // trim drops surrounding whitespace; data shorter than the 28 bytes of salt and IV makes
        // the reads below throw BufferUnderflowException, not a GeneralSecurityException.
        byte[] data = Base64.decode(text.trim(), Base64.NO_WRAP);
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        ByteBuffer in = ByteBuffer.wrap(data);
        in.get(salt).get(iv);
        byte[] encrypted = new byte[in.remaining()];
        in.get(encrypted);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
        // A wrong password or any changed byte fails the tag check here with AEADBadTagException,
        // a GeneralSecurityException.
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String password, byte[] salt) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // 10000 rounds of PBKDF2 with HMAC-SHA1 over the password and the salt give 256 bits, so
        // the cipher runs as AES-256.
        byte[] key = factory.generateSecret(new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 256)).getEncoded();
        return new SecretKeySpec(key, "AES");
    }
}
