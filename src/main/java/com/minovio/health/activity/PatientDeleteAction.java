/*
 * Confirm action for deleting one patient: it holds the activity, the shown list and the
 * long-pressed position. When executed it sends a delete request carrying the token and that
 * entry's id. DeletePatientCallback reads these same fields to remove the entry and refresh the
 * adapter.
 */
package com.minovio.health.activity;

import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.utils.CommonUtil;

import network.Action2;
import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.List;

class PatientDeleteAction implements Action2 {
    final InquirySeeDoctorListActivity activity;
    final List list;
    final int position;

    PatientDeleteAction(InquirySeeDoctorListActivity activity, List list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    @Override
    public void execute() {
        // The list is raw-typed, so the element is cast to SeeDoctorInfo to read its id.
        RequestParams params = new RequestParams().putString("token", CommonUtil.getToken()).putString("patientsId", ((InquirySeeDoctorListResult.SeeDoctorInfo) list.get(position)).id);
        HttpUtil.getWithParams(ApiUrls.deleteSeeDoctor, params, null, new DeletePatientCallback(this));
    }
}
