// Stand-in for the pilot common library's PinyinUtils: pinyin initials of Chinese text, over pinyin4j.
package com.pilot.common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * The first letter of each character's pinyin, lower case, e.g. "北京" gives "bj". Characters
     * without pinyin are kept as they are. A character with several readings uses the first one
     * pinyin4j lists.
     */
    public static String converterToFirstSpell(String chines) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder initials = new StringBuilder();
        for (char c : chines.toCharArray()) {
            String[] pinyin;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // Only raised for tone marks with a non-"u:" v-character, which this format does not use.
                throw new IllegalStateException(e);
            }
            if (pinyin != null && pinyin.length > 0) {
                initials.append(pinyin[0].charAt(0));
            } else {
                initials.append(c);
            }
        }
        return initials.toString();
    }
}
