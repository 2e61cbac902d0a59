/*
 * Declares one callback that maps an integer index to bubble text.
 */
package com.selravo.colorblindnesstest.views;

public interface BubbleTextGetter {

    /**
     * Implementations decide the valid index range and the returned text.
     */
    String getTextToShowInBubble(int index);

}
