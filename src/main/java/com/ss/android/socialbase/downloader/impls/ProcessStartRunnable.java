/*
 * Calls startProcess on the connector held by the given StartServiceRunnable and only prints any
 * Exception, so run never throws.
 */
package com.ss.android.socialbase.downloader.impls;

class ProcessStartRunnable implements Runnable {
    final StartServiceRunnable starter;

    ProcessStartRunnable(StartServiceRunnable starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        try {
            starter.connector.startProcess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
