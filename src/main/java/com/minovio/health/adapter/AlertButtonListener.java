/*
 * Click handler for a row's alert button: opens the day-and-time picker with the adapter's dialog
 * arguments and day options, and sends the choice to a callback tied to this row's position.
 */
package com.minovio.health.adapter;

import android.view.View;

import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;

class AlertButtonListener implements View.OnClickListener {
    final BodyVaccineAdapter adapter;
    final int position;
    AlertButtonListener(BodyVaccineAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        PickerDialogFragment.newInstance(BodyVaccineAdapter.getActivity(adapter), PickerDialogFragment.PickerType.DayTime, BodyVaccineAdapter.getPickerArgs(adapter), new AlertButtonDayTimeCallback(this), BodyVaccineAdapter.getDayOptions(adapter)).showDialog();
    }
}
