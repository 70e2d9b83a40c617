/*
 * Turns Chinese text into pinyin with pinyin4j, in two forms. getAlpha and converterToFirstSpell
 * reduce each char above 128 to one uppercase initial, while getPingYin spells each char in
 * U+4E00–U+9FA5 as full lowercase pinyin without tones. Each method builds its own
 * HanyuPinyinOutputFormat on every call, so the methods share no state and can be called in any
 * order.
 */
package com.example.hqonlineretailers.ModularHome.activity.AddressSelection.view;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * Builds one uppercase initial for each char above 128 and copies every other char unchanged,
     * so "北京" gives "BJ" and "a1" stays "a1". A char above 128 that pinyin4j cannot map, such as
     * "·", is copied unchanged too.
     */
    public static String getAlpha(String str) {
        char[] data = str.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String pinyin = "";
        for (int i = 0; i < data.length; i++) {
            // The test is strictly greater than 128, so char 128 itself is copied as is, and ASCII
            // letters, digits and spaces all fall below it.
            if (data[i] > 128) {
                try {
                    // Only the first reading of a char with several readings is used.
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(data[i], format);
                    pinyin += readings == null ? data[i] : readings[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // On this exception nothing is appended for the char and the loop goes on with
                    // the next one.
                    e.printStackTrace();
                }
            } else {
                pinyin += data[i];
            }

        }
        return pinyin;
    }

    /**
     * Gives the full toneless lowercase pinyin of each Chinese char and keeps every other char,
     * e.g. "北京A1" gives "beijingA1".
     */
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] input = null;
        // Null, empty and the literal text "null" all return "*"; the check runs before trim, so a
        // string of only spaces gets through and yields "".
        if (inputString != null && inputString.length() > 0 && !"null".equals(inputString)) {
            input = inputString.trim().toCharArray();
        } else {
            return "*";
        }

        String output = "";

        try {
            for (char curchar : input) {
                // Only the range U+4E00–U+9FA5 is converted; punctuation, letters and digits
                // outside it are appended unchanged.
                if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    // temp[0] is the first reading of the char; with WITH_V the ü sound is written
                    // as v, so "女" becomes "nv".
                    output += temp[0];
                } else
                    output += Character.toString(curchar);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The try wraps the whole loop, so an exception stops the conversion and the chars
            // converted so far are returned.
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Same rule as getAlpha: one uppercase initial per char above 128 that pinyin4j maps, other
     * chars kept.
     */
    public static String converterToFirstSpell(String chines) {
        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(
                            nameChar[i], defaultFormat);
                    pinyinName += readings == null ? nameChar[i] : readings[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }

}
