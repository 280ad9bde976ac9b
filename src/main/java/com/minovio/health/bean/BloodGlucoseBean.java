package com.minovio.health.bean;

/**
 * The blood-glucose record count answer, handed unread to HistoryView.showDataCountResult.
 */
public class BloodGlucoseBean extends BaseResultInfo {
}
