package io.flutter.embedding.engine.dart;

import dart.DartRunner;
import io.flutter.plugin.common.BinaryMessenger;

/** Stand-in for Flutter's Dart executor: the messenger and the entry point it was asked to run. */
public class DartExecutor {
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();
    private DartRunner.Entrypoint entrypoint;

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    public void executeDartEntrypoint(DartRunner.Entrypoint entrypoint) {
        this.entrypoint = entrypoint;
    }

    public DartRunner.Entrypoint getEntrypoint() {
        return entrypoint;
    }
}
