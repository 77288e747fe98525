package com.daldafen.linkqualityrater.tools;

/**
 * Singleton reading how much of the memory allotted to this Java Virtual Machine is in use.
 */
public final class MemoryMonitor {

	private static MemoryMonitor instance = null;

	private MemoryMonitor() {
	}

	public static MemoryMonitor getInstance() {
		if(instance == null) {
			instance = new MemoryMonitor();
		}
		return instance;
	}

	/** @return la part de la mémoire maximale de la JVM occupée, en pourcentage entier. */
	public final int getUsedPercent() {
		Runtime runtime = Runtime.getRuntime();
		long used = runtime.totalMemory() - runtime.freeMemory();
		return (int) (used * 100 / runtime.maxMemory());
	}
}
