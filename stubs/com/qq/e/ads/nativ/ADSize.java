// Stand-in for the GDT ad SDK's ADSize (com.qq.e.ads.nativ, not served): the size asked of a native ad.
package com.qq.e.ads.nativ;

public final class ADSize {

    public ADSize(int width, int height) {
    }
}
