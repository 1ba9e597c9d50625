/*
 * Wraps one DataBean of unread notice counts; data stays null until filled or set.
 */
package com.ah.dolphintv.dcbean;

public class MessListVO {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * setData replaces the whole object, so all three counts change together.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unread counts of the three notice kinds.
     */
    public static class DataBean {
        /**
         * Each count is a plain int with no bound; an unset count reads 0, so a missing kind looks
         * like no unread notices.
         */
        private int systemNotice;
        private int appointmentNotice;
        private int interactNotice;

        public int getSystemNotice() {
            return systemNotice;
        }

        public void setSystemNotice(int systemNotice) {
            this.systemNotice = systemNotice;
        }

        public int getAppointmentNotice() {
            return appointmentNotice;
        }

        public void setAppointmentNotice(int appointmentNotice) {
            this.appointmentNotice = appointmentNotice;
        }

        public int getInteractNotice() {
            return interactNotice;
        }

        public void setInteractNotice(int interactNotice) {
            this.interactNotice = interactNotice;
        }
    }
}
