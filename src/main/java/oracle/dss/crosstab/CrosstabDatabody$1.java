package oracle.dss.crosstab;

/**
* @port.exclude
*/

 class CrosstabDatabody$1 {}
