/*
 * Stores the application Context in a static field and installs CrashHandler as the default
 * handler for uncaught exceptions. Both happen before super.onCreate().
 */
package stream.browse;

import android.app.Application;
import android.content.Context;

public class SketchApplication extends Application {
    
    private static Context appContext;
    
    
    @Override
    public void onCreate() {
        appContext = getApplicationContext();
        
        // Registra o crash handler para capturar exceções não tratadas
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        
        super.onCreate();
    }
    
}
