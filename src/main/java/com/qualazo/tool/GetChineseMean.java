/*
 * Reduces a dictionary-style definition to its first run of Chinese characters. Digits become
 * Chinese numerals and bracketed notes are dropped. Every other character outside U+4E00–U+9FA5
 * becomes a 丨 separator, and the first non-empty piece is returned.
 */
package com.qualazo.tool;

public class GetChineseMean {
    public static String getonlychinese(String string) {

        string = string.replaceAll("0", "零");
        string = string.replaceAll("1", "一");
        string = string.replaceAll("2", "二");
        string = string.replaceAll("3", "三");
        string = string.replaceAll("4", "四");
        string = string.replaceAll("5", "五");
        string = string.replaceAll("6", "六");
        string = string.replaceAll("7", "七");
        string = string.replaceAll("8", "八");
        string = string.replaceAll("9", "九");
        string = string.replaceAll(" \\<法\\>\\[集合名词\\]", "");
        string = string.replaceAll("\\(.*?\\)|\\[.*?\\]", "");
        string = string.replaceAll("\\（[^\\）]*\\）", "");
        // Protect the ellipsis with a Chinese placeholder so it survives the filter below
        string = string.replace("…", "嚜");
        String regex = "[^\u4e00-\u9fa5]";
        // 丨 lies inside the kept range, so a 丨 already in the input also acts as a separator.
        string = string.replaceAll(regex, "丨");
        string = string.replaceAll("嚜", "…");
        // Example: "run (v.) 跑步，奔跑" loses "(v.)" and becomes "丨丨丨丨丨跑步丨奔跑", so the loop returns
        // "跑步".
        String[] word = string.split("丨");

        for (int i = 0; i < word.length; i++) {
            if (!word[i].equals("")) {
                string = word[i];
                break;
            }
        }
        // If nothing Chinese survives, split drops every trailing empty piece and the loop finds
        // nothing, so the separator-filled string itself is returned; an empty input returns "".
        return string;
    }
}
