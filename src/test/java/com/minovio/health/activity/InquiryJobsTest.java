package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 42 and 43, signed in against the backend stand-in: the patients list opens the add form, a patient without a
 * name is refused, two patients are added and the list shows both when it shows again; the prescription list of a
 * consultation's doctor shows the doctor's prescription, which opens its detail with its order and hospital.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryJobsTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((InquirySeeDoctorListResult.SeeDoctorInfo) list.getAdapter().getItem(i)).patientName);
        }
        return names;
    }

    /** Fills the add form that the list's "+" opened and submits it; returns the form. */
    private static ActivityController<InquiryAddSeeDoctorActivity> add(Intent opened, String name) {
        ActivityController<InquiryAddSeeDoctorActivity> form = Robolectric.buildActivity(
                InquiryAddSeeDoctorActivity.class, opened).setup();
        ((EditText) form.get().findViewById(R.id.SeeDoctorName_ET)).setText(name);
        form.get().findViewById(R.id.ChooseWoman_LL).performClick();
        ((TextView) form.get().findViewById(R.id.SeeDoctorBirth_ET)).setText("1995-06-01");
        ((EditText) form.get().findViewById(R.id.SeeDoctorPhoneNumber_ET)).setText("13912345678");
        form.get().findViewById(R.id.AddPerson_TV).performClick();
        return form;
    }

    @Test
    public void patientsAreAddedAndListed() throws Exception {
        Launches.signIn("13900000042");
        ActivityController<InquirySeeDoctorListActivity> list = Robolectric.buildActivity(
                InquirySeeDoctorListActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.SeeDoctorListView);
        await("the list shows the user herself", () -> names(rows).size() == 1);

        for (String name : new String[] {"", "王小红", "李小兰"}) {
            list.get().findViewById(R.id.iv_search).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the list's + opens the add form", opened);
            assertEquals(InquiryAddSeeDoctorActivity.class.getName(), opened.getComponent().getClassName());
            ActivityController<InquiryAddSeeDoctorActivity> form = add(opened, name);
            if (name.isEmpty()) {
                assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
                assertTrue(!form.get().isFinishing());
            } else {
                await("the form closes once " + name + " is stored", () -> form.get().isFinishing());
            }
            form.pause().stop().destroy();
        }
        list.pause().resume();
        await("the list shows both patients", () -> names(rows).size() == 3);
        assertTrue(names(rows).toString(), names(rows).containsAll(List.of("王小红", "李小兰")));
    }

    @Test
    public void prescriptionOfTheDoctorOpensItsDetail() throws Exception {
        Launches.signIn("13900000043");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-in opened
        }
        // The consultation chat's prescription button hands the doctor.
        ActivityController<InquiryMyPrescriptionList> list = Robolectric.buildActivity(InquiryMyPrescriptionList.class,
                new Intent().putExtra(AppConstants.KEY_DOCTOR_ID, "301")).setup();
        ListView rows = list.get().findViewById(R.id.prescriptionListView);
        await("the doctor's prescription is listed", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() == rows.getHeaderViewsCount() + rows.getFooterViewsCount() + 1);
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InquiryPrescriptionActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("951", detail.getStringExtra(AppConstants.keyOrderId));
        assertEquals("101", detail.getStringExtra("hospitalId"));
    }
}
