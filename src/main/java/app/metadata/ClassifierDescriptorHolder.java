/*
 * Contract for an object that can hand back a single Classifier.
 */
package app.metadata;

import model.Classifier;

public interface ClassifierDescriptorHolder extends LandscapeConfig {
    Classifier getClassifier();
}
