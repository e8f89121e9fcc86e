/*
 * Tracks Android service bindings through one shared instance, keyed by the caller's
 * ServiceConnection. bind checks the target package, records the connection in the concurrent map
 * (except h0_2 connections) and calls Context.bindService. unbind looks the connection up in the
 * same map to decide what to unbind, then drops the entry. unbind therefore has to receive the
 * same ServiceConnection object that was passed to bind.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import e5.b_2;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import n7.u_2;

import z4.h0_2;

public final class ConnectionTracker {
    public static final Object lock = new Object();

    /**
     * Volatile so that a thread seeing a non-null instance in the unlocked check also sees a fully
     * constructed object.
     */
    public static volatile ConnectionTracker instance = null;

    /**
     * Each key maps to itself, because bind only inserts with putIfAbsent(connection, connection).
     * An entry means a bind is outstanding or succeeded and has not yet been unbound.
     */
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    /**
     * Double-checked locking: only early callers take lock, and the second null check inside it
     * lets at most one instance be created.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker result = instance;
        u_2.h(result);
        return result;
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // Connections of type h0_2, and connections that were never recorded, are unbound
        // directly. The three exception types the framework may throw here are ignored.
        if ((serviceConnection instanceof h0_2) || !this.connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                return;
            }
        }
        try {
            ServiceConnection originalConnection = this.connections.get(serviceConnection);
            try {
                context.unbindService(originalConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
        } finally {
            // The finally block removes the entry even if unbindService throws something other
            // than the three caught types.
            this.connections.remove(serviceConnection);
        }
    }

    public final boolean bind(Context context, String caller, Intent intent, ServiceConnection serviceConnection,
            int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Refuse to bind into a package whose application is marked as stopped
                if ((b_2.a(context).c(packageName, 0).flags & 0x200000) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        boolean bound;
        if (!(serviceConnection instanceof h0_2)) {
            ServiceConnection existing = this.connections.putIfAbsent(serviceConnection, serviceConnection);
            // A duplicate only logs a warning; the earlier entry stays in place and the bind still
            // goes ahead.
            if (existing != null && serviceConnection != existing) {
                Log.w("ConnectionTracker",
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                                serviceConnection, caller, intent.getAction()));
            }
            try {
                // The executor overload of bindService exists only from API 29. Below that, or
                // with a null executor, the three-argument form is used.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, serviceConnection);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }
            } catch (Throwable e) {
                // Conditional removal undoes the insert above when bindService throws or returns
                // false, so a failed bind leaves no entry for unbind to act on.
                this.connections.remove(serviceConnection, serviceConnection);
                throw e;
            }
            if (!bound) {
                this.connections.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            bound = context.bindService(intent, flags, executor, serviceConnection);
        } else {
            bound = context.bindService(intent, serviceConnection, flags);
        }
        return bound;
    }
}
