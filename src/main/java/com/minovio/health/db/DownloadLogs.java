package com.minovio.health.db;

/**
 * Row of the DOWNLOAD_LOGS table, which DaoMaster creates with the other tables.
 */
public class DownloadLogs {

    private Long id;

    public DownloadLogs() {
    }

    public DownloadLogs(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
