/*
 * Checks phone numbers, letter-only text and container numbers with regular expressions, and the
 * container check also verifies a check digit. Pattern.matches needs the whole input to match, so
 * the ^ and $ anchors change nothing. A null input throws from the matcher unless
 * StringUtils.isEmpty screens it first, as isPhoneNumber and isContainerNumber do.
 * isContainerNumber also shows a toast on empty input.
 */
package com.lornevio.driver_app.util;

import java.util.regex.Pattern;

/**
 * 验证器.
 *
 */

public class Validator {
    // 验证手机号码
    public static boolean isMobile(String mobile) {
        // An optional "+" with any digits, then eleven digits starting with 1 and a second digit
        // from 3, 4, 5, 7 or 8; e.g. "15000000000" matches and "12000000000" does not.
        return Pattern.matches("(\\+\\d+)?1[34578]\\d{9}$", mobile);
    }

    public static boolean isPhoneNumber(String mobile) {
        // isEmpty runs first, so null, blank or "null" input returns false instead of throwing.
        return !StringUtils.isEmpty(mobile) && isMobile(mobile);
    }

    // 验证英文字母
    public static boolean isLetters(String letter) {
        return Pattern.matches("^[A-Za-z]+$", letter);
    }

    public static boolean isContainerNo(String containerNo) {
        return isContainerNumber(containerNo);
    }

    public static boolean isValidContainerNo(String containerNo) {
        // Forwards unchanged, like isContainerNo above.
        return isContainerNumber(containerNo);
    }

    // 柜号校验
    public static boolean isContainerNumber(String containerNo) {
        boolean flag = false;
        if (!StringUtils.isEmpty(containerNo)) {
            // Four letters then seven digits, eleven characters in all; the eleventh is the check
            // digit compared below.
            String regx = "^[a-zA-Z]{4}[0-9]{7}$";
            if (Pattern.matches(regx, containerNo)) {
                // Lowercasing lets the switch list each letter once.
                String containerNoLower = containerNo.toLowerCase();
                int sum = 0;
                int jishu = 0;

                // 前10位按位取值并乘以2的位序次方求和
                for (int i = 0; i < 10; i++) {
                    // The regex guarantees every character hits a case: digits take their face
                    // value, and letters take the listed values, from 10 for a up to 38 for z.
                    switch (containerNoLower.substring(i, i + 1)) {
                        case "a":
                            jishu = 10;
                            break;
                        case "b":
                            jishu = 12;
                            break;
                        case "c":
                            jishu = 13;
                            break;
                        case "d":
                            jishu = 14;
                            break;
                        case "e":
                            jishu = 15;
                            break;
                        case "f":
                            jishu = 16;
                            break;
                        case "g":
                            jishu = 17;
                            break;
                        case "h":
                            jishu = 18;
                            break;
                        case "i":
                            jishu = 19;
                            break;
                        case "j":
                            jishu = 20;
                            break;
                        case "k":
                            jishu = 21;
                            break;
                        case "l":
                            jishu = 23;
                            break;
                        case "m":
                            jishu = 24;
                            break;
                        case "n":
                            jishu = 25;
                            break;
                        case "o":
                            jishu = 26;
                            break;
                        case "p":
                            jishu = 27;
                            break;
                        case "q":
                            jishu = 28;
                            break;
                        case "r":
                            jishu = 29;
                            break;
                        case "s":
                            jishu = 30;
                            break;
                        case "t":
                            jishu = 31;
                            break;
                        case "u":
                            jishu = 32;
                            break;
                        case "v":
                            jishu = 34;
                            break;
                        case "w":
                            jishu = 35;
                            break;
                        case "x":
                            jishu = 36;
                            break;
                        case "y":
                            jishu = 37;
                            break;
                        case "z":
                            jishu = 38;
                            break;
                        case "0":
                            jishu = 0;
                            break;
                        case "1":
                            jishu = 1;
                            break;
                        case "2":
                            jishu = 2;
                            break;
                        case "3":
                            jishu = 3;
                            break;
                        case "4":
                            jishu = 4;
                            break;
                        case "5":
                            jishu = 5;
                            break;
                        case "6":
                            jishu = 6;
                            break;
                        case "7":
                            jishu = 7;
                            break;
                        case "8":
                            jishu = 8;
                            break;
                        case "9":
                            jishu = 9;
                            break;
                    }
                    // The weight is 2 raised to the position, 1 for the first character up to 512
                    // for the tenth; e.g. "AAAA0000007" sums 10×(1+2+4+8) = 150.
                    sum += Math.round(Math.pow(2, i)) * jishu;
                }

                // Remainder mod 11, then mod 10, so a remainder of 10 becomes digit 0; 150 % 11 =
                // 7, so "AAAA0000007" passes and "AAAA0000008" fails.
                String jiyushu = String.valueOf(sum % 11 % 10);
                if (jiyushu.equals(containerNoLower.substring(10, 11))) {
                    flag = true;
                }
            }
        } else {
            flag = false;
            // Only empty input shows a toast; a malformed number or a wrong check digit just
            // returns false.
            UiUtils.showToast("请输入柜号");
        }
        return flag;
    }
}
