/*
 * Wraps two process-wide partial wake locks, one held while the service starts work and one while
 * messages are delivered. createLocks must run before either acquire method, which otherwise
 * throws. Each acquire holds its lock for at most 2000 ms. Both locks are not reference-counted,
 * so one release frees a lock however many times it was acquired.
 */
package com.tencent.oma.push;

import android.content.Context;
import android.os.PowerManager;

import com.tencent.oma.log.util.Log;

/**
 * 设备锁，防止deepsleep
 */
public class WakeLock {
	/**
	 * service 锁
	 */
	private static PowerManager.WakeLock serviceLock = null;
	/**
	 * 网络锁
	 */
	private static PowerManager.WakeLock networkLock = null;

	/**
	 * 创建对应的锁
	 * 
	 * @param ctx
	 */
	public synchronized static void createLocks(Context ctx) {
		// Returns early once both locks exist, so repeated calls from the receiver, PushManager
		// and PushService reuse the same locks.
		if ((serviceLock != null) && (networkLock != null)) {
			return;
		}

		PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
		if (pm == null) {
			Log.error("Can't get power manager");
			return;
		}

		if (serviceLock == null) {
			serviceLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WakeLock.class.getSimpleName()
					+ ".service.lock");
			serviceLock.setReferenceCounted(false);
			Log.debug("Create service lock");
		}

		if (networkLock == null) {
			networkLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WakeLock.class.getSimpleName()
					+ ".network.lock");
			networkLock.setReferenceCounted(false);
			Log.debug("Create network wake lock");
		}
	}

	private static long serviceAcquireTime;

	public synchronized static void acquireServiceLock() {
		if (serviceLock == null) {
			throw new RuntimeException("lock isn't created");
		}
		// A lock that is already held is not acquired again, so later calls do not extend its 2000
		// ms timeout.
		if (!serviceLock.isHeld()) {
			serviceAcquireTime = System.currentTimeMillis();
			serviceLock.acquire(2000);
			Log.debug("acquire service wake lock for 2000");
		}
	}

	public synchronized static void releaseServiceLock() {
		if ((serviceLock == null) || !serviceLock.isHeld()) {
			return;
		}

		serviceLock.release();
		// The hold period is measured from the last real acquire, as recorded in
		// serviceAcquireTime.
		Log.info("release service wake lock, lock hold period : "+(System.currentTimeMillis()-serviceAcquireTime));
	}

	private static long networkAcquireTime;

	public synchronized static void acquireNetworkLock() {
		if (networkLock == null) {
			throw new RuntimeException("lock isn't created");
		}

		if (!networkLock.isHeld()) {
			networkAcquireTime = System.currentTimeMillis();
			networkLock.acquire(2000);
			Log.debug("acquire service wake lock for 2000");
		}
	}

	public synchronized static void releaseNetworkLock() {
		if ((networkLock == null) || !networkLock.isHeld()) {
			return;
		}

		networkLock.release();
		Log.debug("release network wake lock, lock hold period : "+(System.currentTimeMillis()-networkAcquireTime));
	}

}
