// Stand-in for the closed request signer and answer decoder (com.nszb.NSZB) that
// network.interceptor.SignInterceptor calls. Its own scheme, which the news server stand-in
// (stubs/server) mirrors:
//   A(context)                   readies the signer; B and C answer a = -1 before it.
//   B(base, nonce, timestamp, path)
//       b = sign   = hex HMAC-SHA256(SECRET, base + "\n" + nonce + "\n" + timestamp + "\n" + path)
//       c = c_sign = hex HMAC-SHA256(SECRET, nonce + timestamp + path)
//   C(signKey, buffer, userId)   b = the decoded JSON text of an encrypted answer:
//       key    = SHA-256(SECRET + ":" + signKey + ":" + userId)       (32 bytes, AES-256)
//       buffer = Base64(iv[16] || AES/CBC/PKCS5Padding(key, iv, utf8 JSON))
// a is 0 when it worked, -1 otherwise.
package com.nszb;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class NSZB {
    public static final String SECRET = "localnews-stand-in-signing-secret";
    private static volatile boolean ready;

    /** What B and C give back: a is 0 on success, b and c the results. */
    public static final class Result {
        public final int a;
        public final String b;
        public final String c;

        Result(int a, String b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    private NSZB() {
    }

    public static void A(Context context) {
        ready = context != null;
    }

    public static Result B(String base, String nonce, String timestamp, String path) {
        if (!ready || base == null || nonce == null || timestamp == null || path == null) {
            return new Result(-1, "", "");
        }
        try {
            String sign = hmacHex(base + "\n" + nonce + "\n" + timestamp + "\n" + path);
            String cSign = hmacHex(nonce + timestamp + path);
            return new Result(0, sign, cSign);
        } catch (Exception e) {
            return new Result(-1, "", "");
        }
    }

    public static Result C(String signKey, String buffer, String userId) {
        if (!ready || signKey == null || buffer == null || userId == null) {
            return new Result(-1, "", "");
        }
        try {
            byte[] all = Base64.getDecoder().decode(buffer.trim());
            if (all.length <= 16) {
                return new Result(-1, "", "");
            }
            byte[] key = MessageDigest.getInstance("SHA-256")
                    .digest((SECRET + ":" + signKey + ":" + userId).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(all, 0, 16)));
            byte[] plain = cipher.doFinal(all, 16, all.length - 16);
            return new Result(0, new String(plain, StandardCharsets.UTF_8), "");
        } catch (Exception e) {
            return new Result(-1, "", "");
        }
    }

    private static String hmacHex(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] out = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(out.length * 2);
        for (byte x : out) {
            sb.append(Character.forDigit((x >> 4) & 0xF, 16)).append(Character.forDigit(x & 0xF, 16));
        }
        return sb.toString();
    }
}
