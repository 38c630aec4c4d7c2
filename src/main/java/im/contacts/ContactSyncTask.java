/*
 * Runnable that performs a full contact profile fetch with no names and no callback.
 */
package im.contacts;

class ContactSyncTask implements Runnable {

    final ContactManager manager;

    ContactSyncTask(ContactManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.fetchContactProfiles(null, null);
    }

}
