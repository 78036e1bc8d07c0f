/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package oracle.dss.thin.beans.graph;

class ThinGraph$1
{
}
