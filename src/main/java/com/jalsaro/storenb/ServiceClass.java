package com.jalsaro.storenb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by MyUse in onCreate and stopped in its onDestroy; nothing binds to it.
 */
public class ServiceClass extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
