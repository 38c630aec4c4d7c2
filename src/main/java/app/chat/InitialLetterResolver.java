/*
 * Picks the index letter for a name. An empty name or a leading digit gives "#". Otherwise the
 * first character is converted to pinyin, and the first letter of its first token is returned if
 * it is a to z in either case; anything else gives "#".
 */
package app.chat;

import android.text.TextUtils;

import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;

final class InitialLetterResolver {
    String getInitialLetter(String name) {
        String initialLetter = null;
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        if (Character.isDigit(name.toLowerCase().charAt(0))) {
            return "#";
        } else {  //把第一个字符转换成拼音，取拼音首字母
            ArrayList<HanziToPinyin.Token> pinyinList = HanziToPinyin.getInstance().get(name.substring(0, 1));
            if (pinyinList != null && pinyinList.size() > 0) {
                if (pinyinList.get(0).target.length() > 0) {
                    initialLetter = String.valueOf(pinyinList.get(0).target.substring(0, 1));
                    char lowerLetter = initialLetter.toLowerCase().charAt(0);
                    // Only the range check uses the lowercase form; the letter is returned in its
                    // original case.
                    if (lowerLetter >= 'a' && lowerLetter <= 'z') {
                        return initialLetter;
                    } else {
                        return "#";
                    }
                }
                return "#";
            } else {
                return "#";
            }
        }
    }
}
