// Stand-in for the short-drama SDK (not served by any registry here): its drama data, watch history and unlocked
// episodes. Dramas and categories come from djx-dramas.json (class path); the rest is in memory.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DramaStore {
    static final String DATA_FILE = "djx-dramas.json";

    private static DramaStore instance;

    /** The shape of djx-dramas.json. */
    private static final class Data {
        List<String> categories;
        List<DJXDrama> dramas;
    }

    private final List<String> categories;
    private final List<DJXDrama> dramas;
    /** Watched dramas, most recent last; index is the episode reached. */
    private final LinkedHashMap<Long, Integer> history = new LinkedHashMap<>();
    /** Highest unlocked episode of each drama. */
    private final Map<Long, Integer> unlocked = new HashMap<>();

    private DramaStore(Data data) {
        categories = data.categories != null ? data.categories : new ArrayList<String>();
        dramas = data.dramas != null ? data.dramas : new ArrayList<DJXDrama>();
    }

    static synchronized DramaStore get() {
        if (instance == null) {
            InputStream in = DramaStore.class.getClassLoader().getResourceAsStream(DATA_FILE);
            if (in == null) throw new IllegalStateException(DATA_FILE + " not on the class path");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                instance = new DramaStore(new Gson().fromJson(reader, Data.class));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    static DJXDrama copy(DJXDrama d, int index) {
        DJXDrama c = new DJXDrama();
        c.id = d.id;
        c.title = d.title;
        c.index = index;
        c.total = d.total;
        c.coverImage = d.coverImage;
        c.type = d.type;
        return c;
    }

    static <T> List<T> page(List<T> all, int page, int count) {
        long from = (long) (Math.max(page, 1) - 1) * Math.max(count, 0);
        long to = Math.min(all.size(), from + Math.max(count, 0));
        if (from >= to) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) to));
    }

    synchronized List<String> categories() {
        return new ArrayList<>(categories);
    }

    synchronized DJXDrama find(long id) {
        for (DJXDrama d : dramas) {
            if (d.id == id) return d;
        }
        return null;
    }

    /** Copies of the dramas of a category (all dramas for null), at episode 1. */
    synchronized List<DJXDrama> list(String category) {
        List<DJXDrama> out = new ArrayList<>();
        for (DJXDrama d : dramas) {
            if (category == null || category.equals(d.type)) out.add(copy(d, 1));
        }
        return out;
    }

    synchronized List<DJXDrama> search(String query) {
        List<DJXDrama> out = new ArrayList<>();
        String q = query == null ? "" : query.trim();
        for (DJXDrama d : dramas) {
            if (d.title != null && d.title.contains(q)) out.add(copy(d, 1));
        }
        return out;
    }

    synchronized void recordHistory(long id, int index) {
        history.remove(id);
        history.put(id, index);
    }

    /** Most recent first. */
    synchronized List<DJXDrama> history() {
        List<DJXDrama> out = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : history.entrySet()) {
            DJXDrama d = find(e.getKey());
            if (d != null) out.add(0, copy(d, e.getValue()));
        }
        return out;
    }

    synchronized void clearHistory() {
        history.clear();
    }

    synchronized int unlockedUpTo(long id) {
        Integer n = unlocked.get(id);
        return n == null ? 0 : n;
    }

    synchronized void unlock(long id, int upTo) {
        unlocked.put(id, Math.max(unlockedUpTo(id), upTo));
    }
}
