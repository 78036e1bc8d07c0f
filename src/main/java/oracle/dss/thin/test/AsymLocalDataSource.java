package oracle.dss.thin.test;

import oracle.dss.samples.dataSource.AsymmetricDrillablePagingDataSource;

/**
 * The asymmetric sample data of the test page's "Outline Mode" data source.
 */
public class AsymLocalDataSource extends AsymmetricDrillablePagingDataSource
{
}
