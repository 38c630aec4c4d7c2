package com.hyphenate.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's HanziToPinyin, done with Android's ICU
 * transliterator: Chinese characters become pinyin, Latin text stays as it is.
 */
public class HanziToPinyin {
    private static final HanziToPinyin instance = new HanziToPinyin();

    private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static HanziToPinyin getInstance() {
        return instance;
    }

    /**
     * One token per character of input; empty for empty input.
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        for (int i = 0; i < input.length(); i = input.offsetByCodePoints(i, 1)) {
            String c = input.substring(i, input.offsetByCodePoints(i, 1));
            tokens.add(new Token(toLatin.transliterate(c)));
        }
        return tokens;
    }

    public static class Token {
        /** The pinyin (or the character itself when it has none). */
        public final String target;

        Token(String target) {
            this.target = target;
        }
    }
}
