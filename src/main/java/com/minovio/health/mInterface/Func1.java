/*
 * Function from an input of type P to a result whose type is bound to BaseResult.
 */
package com.minovio.health.mInterface;

import com.minovio.health.bean.BaseResult;

public interface Func1<P, T extends BaseResult> {
    T call (P data);
}
