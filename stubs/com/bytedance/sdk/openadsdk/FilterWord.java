// Stand-in for the Pangle ad SDK's FilterWord (com.bytedance.sdk.openadsdk, not served): a dislike reason.
package com.bytedance.sdk.openadsdk;

public class FilterWord {

    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
