/*
 * Click handler for a row's alert layout: opens the same day-and-time picker as the alert button
 * and sends the choice to a callback tied to this row's position.
 */
package com.minovio.health.adapter;

import android.view.View;

import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;

class AlertLayoutListener implements View.OnClickListener {
    final BodyVaccineAdapter adapter;
    final int position;
    AlertLayoutListener(BodyVaccineAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        PickerDialogFragment.newInstance(BodyVaccineAdapter.getActivity(adapter), PickerDialogFragment.PickerType.DayTime, BodyVaccineAdapter.getPickerArgs(adapter), new AlertLayoutDayTimeCallback(this), BodyVaccineAdapter.getDayOptions(adapter)).showDialog();

    }
}
