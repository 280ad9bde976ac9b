/*
 * Declares the view callbacks for a session doctor list: a loaded list, a load error, or an empty
 * result.
 */
package com.minovio.health.ui.nes;

import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface OnesConstract
{
    interface ONesView extends BaseView<ONesPresenter>
    {
        void responseONesResult(List<InquirySessionDoctorListResult.SessionDoctorInfo> list);
        void showONesLoadError();
        void showONesNodata();
    }
}
