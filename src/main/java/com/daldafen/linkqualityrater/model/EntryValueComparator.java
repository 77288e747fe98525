/*
 * Orders map entries whose values are Integer counts so that larger counts come first;
 * StatsTableModel.buildTable sorts its entry lists with it to build distribution tables in
 * descending order of occurrences.
 */
package com.daldafen.linkqualityrater.model;

import java.util.Comparator;
import java.util.Map;

/**
 * Trie les entrées d'une map par valeur entière décroissante.
 */
final class EntryValueComparator implements Comparator {

	EntryValueComparator(StatsTableModel model) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int compare(final Object object1,
			final Object object2) {
		Map.Entry e1 = (Map.Entry) object1;
		Map.Entry e2 = (Map.Entry) object2;
		if (((Integer) e1.getValue()).intValue() > ((Integer) e2.getValue()).intValue()) {
			return -1;
		} else if (((Integer) e1.getValue()).intValue() < ((Integer) e2.getValue()).intValue()) {
			return 1;
		} else {
			return 0;
		}
	}
}
