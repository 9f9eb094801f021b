/*
 * A bound service with no work of its own. onBind returns one CheckBinder held in a field. Its
 * getService gives bound clients a direct reference to this running service.
 */
package com.evrivex.teacher.teacherapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class CheckLoginService extends Service {
    private IBinder binder = new CheckBinder();
    public CheckLoginService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    public class CheckBinder extends Binder {
        public CheckLoginService getService() {
            return CheckLoginService.this;
        }
    }
}
