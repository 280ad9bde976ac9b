/*
 * Converts the day-and-time picker result for a vaccine row's alert button into reminder
 * parameters and submits them through the adapter for that row's position.
 */
package com.minovio.health.adapter;

import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;

import app.request.RequestParams;

class AlertButtonDayTimeCallback implements CommonCompleteListener2{
    final AlertButtonListener listener;
    AlertButtonDayTimeCallback(AlertButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCommonComplete(int ID, String... data) {
        // Only picker result ID 2 is handled, and data must have at least three entries: the
        // chosen day label and two time parts, which are joined with a colon.
        switch (ID) {
            case 2:
                int days = 0;
                // Finds which day option, prefixed with the vaccine word, the picker returned;
                // matching index 2 gives days -2, and no match leaves days at 0.
                for (int i = 0; i < BodyVaccineAdapter.getDayOptions(listener.adapter).length; i++) {
                    if ((BodyVaccineAdapter.getVaccineWord(listener.adapter) + BodyVaccineAdapter.getDayOptions(listener.adapter)[i]).equals(data[0])) {
                        days -= i;
                        break;
                    }
                }
                RequestParams params = new RequestParams();
                params.putInt("days", days);
                params.putString("remindTime", data[1] + ":" + data[2]);
                // No done flag is passed, so the refresh that follows leaves the row's done state
                // unchanged.
                BodyVaccineAdapter.doSubmitVaccine(listener.adapter, listener.position, params);
                break;
        }
    }
}
