/*
 * Pairs consultation pricing with a couplant price behind getters and setters. Both references
 * stay null until they are set or filled, so callers check them before reading a price.
 */
package com.minovio.health.bean;

public class MonitoringGelBean {

    private MonitoringConsultBean consult;
    private Couplant couplant;

    public MonitoringConsultBean getConsult() {
        return consult;
    }

    public Couplant getCouplant() {
        return couplant;
    }

    public void setConsult(MonitoringConsultBean consult) {
        this.consult = consult;
    }

    public void setCouplant(Couplant couplant) {
        this.couplant = couplant;
    }

    public class Couplant {
        public float price;
    }
}
