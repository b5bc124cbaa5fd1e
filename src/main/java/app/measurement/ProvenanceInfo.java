/*
 * An empty class that declares no fields or methods, so its instances carry no data.
 */
package app.measurement;

public class ProvenanceInfo {
}
