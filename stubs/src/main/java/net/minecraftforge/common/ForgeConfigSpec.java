// Stand-in for Forge's ForgeConfigSpec: boolean options with their comments, kept in a TOML file
// through night-config. Until the game loads the file, each option gives its default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<BooleanValue> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<BooleanValue> values) {
        this.values = values;
    }

    /**
     * Loads the file, creating it if missing; an option that is missing or not a boolean gets its
     * default. Every option gets its comment, and the file is written back.
     */
    public void setConfig(CommentedFileConfig config) {
        config.load();
        for (BooleanValue value : values) {
            if (!(config.get(value.path) instanceof Boolean))
                config.set(value.path, value.defaultValue);
            config.setComment(value.path, value.comment);
        }
        this.config = config;
        save();
    }

    public void save() {
        config.save();
    }

    public static class Builder {
        private final List<String> group = new ArrayList<>();
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            group.add(name);
            return this;
        }

        public Builder pop() {
            group.remove(group.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> path = new ArrayList<>(group);
            path.add(name);
            BooleanValue value = new BooleanValue(path, comment, defaultValue);
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            for (BooleanValue value : values)
                value.spec = spec;
            return spec;
        }
    }

    public static class BooleanValue {
        private final List<String> path;
        private final String comment;
        private final boolean defaultValue;
        private ForgeConfigSpec spec;

        private BooleanValue(List<String> path, String comment, boolean defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
        }

        public Boolean get() {
            return spec.config == null ? defaultValue : spec.config.<Boolean>get(path);
        }

        public void set(Boolean value) {
            spec.config.set(path, value);
        }
    }
}
