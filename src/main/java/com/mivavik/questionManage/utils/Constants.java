package com.mivavik.questionManage.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The content type of each top-level category, by its id.
 */
public class Constants {

    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("1", "Questions");
        TYPES.put("2", "Quiz");
        TYPES.put("3", "Mnemonics");
        TYPES.put("4", "Terminology");
        TYPES.put("5", "Bullet");
        TYPES.put("6", "Multimedia");
        TYPES.put("7", "Help");
        TYPES.put("8", "More");
        TYPES.put("9", "Dictionary");
    }

    /**
     * The type of the rows under the top-level category parentCategoryId; "" for any other id.
     */
    public static String getType(String parentCategoryId) {
        String type = TYPES.get(parentCategoryId);
        return type == null ? "" : type;
    }
}
