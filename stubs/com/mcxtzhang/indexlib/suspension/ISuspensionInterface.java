// Stands in for IndexBar (com.mcxtzhang.indexlib), which no registry serves: an item that may carry a
// suspended group header: whether it shows one, and its text.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
