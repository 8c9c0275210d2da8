package com.portfolio.platform.manager;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.portfolio.platform.data.Access;
import com.portfolio.platform.data.AccessGroup;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SoLibraryLoader {

    private Gson gson;
    private final String keyAlgorithm = "PBKDF2WithHmacSHA1";
    private final String transformation = "AES/GCM/NoPadding";
    private final String separator = "]";
    private final int keySize = 128;
    private final int iterationCount = 1000;
    private char[][] charTables;

    static {
        System.loadLibrary("res-c");
    }

    public SoLibraryLoader() {
        // Character table from which the XOR key of decodeString is built
        charTables = new char[][]{
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'}
        };
        gson = new Gson();
    }

    private native byte[] find(Context context, int value);

    private native byte[] getData(int value, int type);

    /**
     * Decode the string by XOR-ing it with a key built from the character table
     *
     * @param stringToDecrypt the encoded string
     * @param key             offset into the XOR key
     * @return decoded string
     */
    private String decodeString(String stringToDecrypt, int key) {
        char[] tableKey = new char[12];
        tableKey[0] = charTables[1][5];
        tableKey[1] = charTables[0][1];
        tableKey[2] = charTables[1][1];
        tableKey[3] = charTables[2][0];
        tableKey[4] = charTables[4][0];
        tableKey[5] = charTables[5][2];
        tableKey[6] = charTables[5][3];
        tableKey[7] = charTables[6][3];
        tableKey[8] = charTables[9][2];
        tableKey[9] = charTables[10][1];
        tableKey[10] = charTables[3][4];
        tableKey[11] = '\u0000';
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < stringToDecrypt.length(); i++) {
            output.append((char) (stringToDecrypt.charAt(i) ^ tableKey[(i + key) % tableKey.length]));
        }
        return output.toString();
    }

    /**
     * Decrypt the encrypted access
     *
     * @return decrypted string
     */
    private String decrypt(String encryptedText, String passPhrase) throws Exception {
        String[] parts = encryptedText.split(separator);
        if (parts.length != 3) {
            throw new IllegalArgumentException("Invalid encypted text format");
        }

        try {
            byte[] salt = Base64.decode(parts[0], 0);
            byte[] iv = Base64.decode(parts[1], 0);
            byte[] cipherBytes = Base64.decode(parts[2], 0);
            SecretKey key = deriveKey(salt, passPhrase);

            Cipher cipher = Cipher.getInstance(transformation);

            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(keySize, iv));
            byte[] decryptedText = cipher.doFinal(cipherBytes);

            return new String(decryptedText, "UTF-8");
        } catch (Throwable t) {
            throw new Exception("Error while decryption", t);
        }
    }

    /**
     * Derive the key used to decrypt the encrypted access
     *
     * @return secretKey
     */
    private SecretKey deriveKey(byte[] salt, String passPhrase) throws Exception {
        try {
            PBEKeySpec keySpec = new PBEKeySpec(passPhrase.toCharArray(), salt, iterationCount, keySize);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(keyAlgorithm, "BC");
            byte[] keyBytes = keyFactory.generateSecret(keySpec).getEncoded();
            return new SecretKeySpec(keyBytes, "AES");
        } catch (Throwable t) {
            throw new Exception("Error while generating key", t);
        }
    }

    private boolean isPrime(int n) {
        if (n <= 3 || n % 2 == 0) {
            return n == 2 || n == 3;
        }
        int i = 3;
        while (i <= Math.sqrt(n) && n % i != 0) {
            i += 2;
        }
        return n % i != 0;
    }

    public Access loadAccess(Context context) {
        int type;
        Random random = new Random();
        int randomInt1 = random.nextInt(1000) + 1;
        while (!isPrime(randomInt1)) {
            randomInt1 = random.nextInt(1000) + 1;
        }

        // Select the data set for the build flavor
        int buildType = -1;
        switch ("release".hashCode()) {
            case -1897523141:
                if ("release".equals("staging")) {
                    buildType = 1;
                }
                break;
            case 1090594823:
                if ("release".equals("release")) {
                    buildType = 0;
                }
                break;
            default:
                break;
        }

        switch (buildType) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            default:
                type = 2;
        }


        try {
            String encryptedAccess = new String(getData(randomInt1, type), StandardCharsets.UTF_8);
            String secretKeyText = new String(find(context, randomInt1), StandardCharsets.UTF_8);
            String decodedSecretKeyText = decodeString(secretKeyText, randomInt1).trim();
            String decodedEncryptedAccess = decodeString(encryptedAccess, randomInt1);
            String decryptedAccess = decrypt(decodedEncryptedAccess, decodedSecretKeyText);

            AccessGroup accessGroup = gson.fromJson(decryptedAccess, AccessGroup.class);
            if (accessGroup == null) {
                return null;
            }

            buildType = -1;
            switch ("release".hashCode()) {
                case -1897523141:
                    if ("release".equals("staging")) {
                        buildType = 1;
                    }
                    break;
                case 1090594823:
                    if ("release".equals("release")) {
                        buildType = 0;
                    }
                    break;
                default:
                    break;
            }

            switch (buildType) {
                case 0:
                    return accessGroup.getPie();
                case 1:
                    return accessGroup.getOreo();
                default:
                    return accessGroup.getLollipop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
