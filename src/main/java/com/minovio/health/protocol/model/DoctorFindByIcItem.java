/*
 * A plain record of one check entry: date, time, number, state, room, doctor and sections, all as
 * strings.
 */
package com.minovio.health.protocol.model;

public class DoctorFindByIcItem {
    public String checkDate ;
    public String checkNum;
    public String checkState;
    public String checkTime;
    public String checkroom;
    public String doctor ;
    public String sections;
}
