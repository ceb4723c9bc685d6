// Replacement for the TDP protocol library, written from the simulator's calls (see README: stubs/).
package org.selnera.data;

import java.io.Serializable;

/**
 * One operation of a manipulate memory slot command; its toString is its readable text.
 */
public interface IImageOperation extends Serializable {
}
