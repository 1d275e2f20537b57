/*
 * Hashes the UTF-8 bytes of a string with MD5 into 32 uppercase hex characters. sign joins the
 * value from PersonalInfoDao.getPassword with a path and a time and hashes the result.
 */
package com.lornevio.driver_app.util;

import android.annotation.SuppressLint;

import com.lornevio.driver_app.dao.PersonalInfoDao;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获取md5值.
 *
 */

public class Md5Utils {
    @SuppressLint("DefaultLocale")
    public static String md5(String str) {
        String hex = null;
        byte[] digest = null;
        // 用来存放密文的拼接可变字符串
        StringBuffer result = new StringBuffer("");
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes("UTF-8"));
            digest = md5.digest();
            for (int i = 0; i < digest.length; i++) {
                int d = 0xff & digest[i];
                if (d < 0) {
                    d = d + 256;
                }
                // Pads values below 16 to two characters, e.g. byte 0x0a becomes "0a" rather than
                // "a", which keeps the output at 32 characters.
                if (d < 16) {
                    result.append("0");
                }
                result.append(Integer.toHexString(d));
            }

            // Uppercased, e.g. "0a" becomes "0A"; null comes back only if MD5 or UTF-8 is
            // unavailable.
            hex = result.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hex;
    }

    public static String sign(String path, String time) {
        PersonalInfoDao infoDao = new PersonalInfoDao();
        String password = infoDao.getPassword();
        // Joined as password, path, time with no separators; changing the order or adding
        // separators changes every signature, and a null password becomes the text "null".
        return md5(password + path + time);
    }
}
