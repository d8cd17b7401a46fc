package com.ixlanor.botrip.common.wheelwidget;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
    /**
     * Get items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Get a wheel item by index.
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * Get maximum length of wheel items.
     * @return the maximum length of wheel items
     */
    public int getMaximumLength();
}
