package com.gartevan.nukacraft.common.data.archives;

import com.gartevan.nukacraft.common.data.archives.pages.ImagePage;
import com.gartevan.nukacraft.common.data.archives.pages.Page;
import com.gartevan.nukacraft.common.data.archives.pages.TextPage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Pip-Boy archives shipped with the mod, read once from
 * {@code assets/nukacraft/pipboy/archives.json}. The file holds a list of archives, each with a
 * {@code name} and its {@code entries}; an entry is a "text" page (title, description) or an
 * "image" page (title, description, image). The list keeps the file's order, so the indices the
 * Pip-Boy stores stay valid.
 */
public class ArchiveManager {
    public static final String ARCHIVES_FILE = "/assets/nukacraft/pipboy/archives.json";

    private static List<PipBoyArchives> archives;

    public static List<PipBoyArchives> getArchivesMap() {
        // Loaded on the first call and kept for all later calls.
        if (archives == null) {
            // Wrapped read-only so callers cannot change the shared list.
            archives = Collections.unmodifiableList(load());
        }
        return archives;
    }

    private static List<PipBoyArchives> load() {
        List<PipBoyArchives> loaded = new ArrayList<>();
        try (InputStream in = ArchiveManager.class.getResourceAsStream(ARCHIVES_FILE)) {
            if (in == null) {
                // A missing file gives an empty list instead of an error.
                return loaded;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                // The root must be a JSON array; any other shape throws and is wrapped below.
                for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                    loaded.add(parseArchive(element.getAsJsonObject()));
                }
            }
        } catch (IOException | RuntimeException e) {
            // Malformed JSON, a missing field or an unknown page type ends up here, so one bad
            // entry fails the whole load.
            throw new IllegalStateException("Could not read the Pip-Boy archives " + ARCHIVES_FILE, e);
        }
        return loaded;
    }

    private static PipBoyArchives parseArchive(JsonObject json) {
        List<Page> pages = new ArrayList<>();
        JsonArray entries = json.getAsJsonArray("entries");
        for (JsonElement element : entries) {
            JsonObject page = element.getAsJsonObject();
            // type, title and description are required on every entry; a missing one makes get
            // return null and the call throw.
            String type = page.get("type").getAsString();
            String title = page.get("title").getAsString();
            String description = page.get("description").getAsString();
            switch (type) {
                case "text" -> pages.add(new TextPage(title, description));
                case "image" -> pages.add(new ImagePage(title, description, page.get("image").getAsString()));
                default -> throw new IllegalArgumentException("Unknown archive page type: " + type);
            }
        }
        return new PipBoyArchives(json.get("name").getAsString(), pages);
    }
}
