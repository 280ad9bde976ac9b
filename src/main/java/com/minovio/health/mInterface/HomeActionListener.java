/*
 * Four home-screen callbacks: one takes a clicked View, one takes an int position, and two take no
 * arguments.
 */
package com.minovio.health.mInterface;

import android.view.View;

public interface HomeActionListener {
    void getPationtNotice(View view);
    void changgeHomeTable(int currentPosition);
    void changgeHomeSectionTable();
    void StartConnectWeightDev();
}
