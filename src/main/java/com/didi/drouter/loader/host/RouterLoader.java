/*
 * Registers a fixed table of activity routes with the router library. When the library calls load
 * with its map, one RouterMeta of kind ACTIVITY is put per route. Each key is the marker "@@$$"
 * followed by the route path. Each value holds that same path plus the fully qualified activity
 * class name as a plain string. Routes are grouped by their first path segment, one group per
 * device module or app area, and listed in ascending path order. Nothing is kept between calls:
 * each call builds new RouterMeta objects and writes them into the map it is given.
 */
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

/**
 * Has no fields and only overrides load, so an instance can be created and called any number of
 * times. Each call writes the same keys again with freshly built RouterMeta values.
 */
public class RouterLoader extends MetaLoader {
    /**
     * Adds the routes to the caller's map without clearing it. Entries under other keys survive,
     * and an entry whose key matches one below is replaced, as Map.put does. A null map makes the
     * first put throw NullPointerException before anything is added. The parameter is a raw Map,
     * so key and value types are not checked here; the keys written are Strings and the values are
     * what assembleRouter returns.
     */
    @Override
    public void load(Map map) {
        // Every entry in this method has one shape. The key is "@@$$" joined directly to the path
        // passed as the third assembleRouter argument, so "/app/home_activity" becomes
        // "@@$$/app/home_activity". A new route must keep key and path in step, or a lookup by key
        // would return a meta whose stored path differs from it. The first two arguments are empty
        // strings, and the trailing null, null, null, 0, 0, false are the same in each entry of
        // this file.
        map.put("@@$$/app/home_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/app/home_activity", "com.melrelix.v3.platform.views.activity.HomeActivity", null, null, null, 0, 0, false));
        // The target is a class name string, not a class literal, so this loader compiles and
        // loads without referring to any activity class. A renamed or moved class is therefore not
        // caught at compile time here. MainActivity sits directly in the platform package, while
        // the other two app routes point into platform.views.activity.
        map.put("@@$$/app/main_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/app/main_activity", "com.melrelix.v3.platform.MainActivity", null, null, null, 0, 0, false));
        // Last of the app group. The path prefix "/app" is not a package segment: these classes
        // live under the v3 platform package. Paths and package names must be edited separately
        // rather than derived from each other.
        map.put("@@$$/app/search_product_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/app/search_product_activity", "com.melrelix.v3.platform.views.activity.SearchProductActivity", null, null, null, 0, 0, false));
        // The gateway_mwc03 group is separate from the plain mwc03 group further down, and its
        // classes sit in busi.gateway.mwc03. Both groups have at_command_activity, ota_activity,
        // scan_device_list_activity and setting_apn_activity as path tails, so only the leading
        // segment of the key decides which module's screen opens.
        map.put("@@$$/gateway_mwc03/at_command_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/gateway_mwc03/at_command_activity", "com.melrelix.v3.busi.gateway.mwc03.view.activity.GateWayMWC03ATCommandActivity", null, null, null, 0, 0, false));
        // device_config_activity is shared with mg5 below, which has the same five path tails as
        // this group. mg8 has device_detail_activity in its place.
        map.put("@@$$/gateway_mwc03/device_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/gateway_mwc03/device_config_activity", "com.melrelix.v3.busi.gateway.mwc03.view.activity.GateWayMWC03DeviceConfigActivity", null, null, null, 0, 0, false));
        // The path tail is lower-case ota_activity while the class name uses OTA in capitals.
        // Class names cannot be built mechanically from path tails, so each class string has to be
        // copied exactly.
        map.put("@@$$/gateway_mwc03/ota_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/gateway_mwc03/ota_activity", "com.melrelix.v3.busi.gateway.mwc03.view.activity.GateWayMWC03OTAActivity", null, null, null, 0, 0, false));
        map.put("@@$$/gateway_mwc03/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/gateway_mwc03/scan_device_list_activity", "com.melrelix.v3.busi.gateway.mwc03.view.activity.GateWayMWC03ScanDevicesListActivity", null, null, null, 0, 0, false));
        // The path tail setting_apn_activity opens GateWayMWC03SimAndNetWorkActivity. Path and
        // class name share no words, so searching for the path will not turn up the class; this
        // table is where the two are joined.
        map.put("@@$$/gateway_mwc03/setting_apn_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/gateway_mwc03/setting_apn_activity", "com.melrelix.v3.busi.gateway.mwc03.view.activity.GateWayMWC03SimAndNetWorkActivity", null, null, null, 0, 0, false));
        // The mbt02 group starts here. Its prefix differs from mtb02 further down only in the
        // order of b and t, and the two lead into different packages. Mixing them up yields
        // another module's route or a key with no entry.
        map.put("@@$$/mbt02/adv_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02/adv_config_activity", "com.melrelix.v3.busi.mbt02.view.activity.AdvertisingParametersConfigurationActivity", null, null, null, 0, 0, false));
        // device_detail_activity recurs in many groups, each time with a different class; here it
        // is MBT02DeviceDetailActivity. The first path segment is the only part of the key that
        // tells these routes apart.
        map.put("@@$$/mbt02/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02/device_detail_activity", "com.melrelix.v3.busi.mbt02.view.activity.MBT02DeviceDetailActivity", null, null, null, 0, 0, false));
        // filter_conditions_activity and filter_devices_activity are two separate keys, opening
        // AddFilterConditionsActivity and AddFilterDevicesActivity. The mwc01 group has the same
        // pair of path tails and the same simple class names in its own package.
        map.put("@@$$/mbt02/filter_conditions_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02/filter_conditions_activity", "com.melrelix.v3.busi.mbt02.view.activity.AddFilterConditionsActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mbt02/filter_devices_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02/filter_devices_activity", "com.melrelix.v3.busi.mbt02.view.activity.AddFilterDevicesActivity", null, null, null, 0, 0, false));
        // firmware_upgrade_activity opens a class named FirmwareUpgradeActivity here and in
        // several other groups. Only the package part of the class string picks which module's
        // class is meant.
        map.put("@@$$/mbt02/firmware_upgrade_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02/firmware_upgrade_activity", "com.melrelix.v3.busi.mbt02.view.activity.FirmwareUpgradeActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mbt02/led_buzzer_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02/led_buzzer_config_activity", "com.melrelix.v3.busi.mbt02.view.activity.LEDBuzzerConfigActivity", null, null, null, 0, 0, false));
        // scan_config_activity and scan_device_list_activity are adjacent but unrelated keys. The
        // first opens ScanParametersConfigurationActivity, the second MBT02ScanDeviceListActivity.
        map.put("@@$$/mbt02/scan_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02/scan_config_activity", "com.melrelix.v3.busi.mbt02.view.activity.ScanParametersConfigurationActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mbt02/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02/scan_device_list_activity", "com.melrelix.v3.busi.mbt02.view.activity.MBT02ScanDeviceListActivity", null, null, null, 0, 0, false));
        // This prefix extends mbt02 with _connectable_asset_tag, and its package segment
        // busi_mbt02_connectable_asset_tag uses underscores where mbt02 has busi.mbt02. Map keys
        // are compared with equals on the whole string. "@@$$/mbt02/device_detail_activity" and
        // this key therefore never collide, even though one prefix begins with the other.
        map.put("@@$$/mbt02_connectable_asset_tag/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02_connectable_asset_tag/device_detail_activity", "com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity.DeviceDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mbt02_connectable_asset_tag/firmware_upgrade_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02_connectable_asset_tag/firmware_upgrade_activity", "com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity.FirmwareUpgradeActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mbt02_connectable_asset_tag/led_buzzer_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02_connectable_asset_tag/led_buzzer_config_activity", "com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity.LEDBuzzerConfigActivity", null, null, null, 0, 0, false));
        // The scan list class for this group has the long name
        // BusiMbt02ConnectableAssetTagActivityScanDevicesListActivity. A rename of that class must
        // change this string too, since nothing here checks it.
        map.put("@@$$/mbt02_connectable_asset_tag/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mbt02_connectable_asset_tag/scan_device_list_activity", "com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity.BusiMbt02ConnectableAssetTagActivityScanDevicesListActivity", null, null, null, 0, 0, false));
        // The mg3 group points into the busi_mg3_4 package under a gateway root rather than the v3
        // root, so "/mg3" is not a package segment. Several mg3 paths, such as gateway_detail and
        // gateway_ota, drop the _activity suffix. Callers must use each path exactly as written
        // here.
        map.put("@@$$/mg3/batch_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/batch_device_list_activity", "com.melrelix.gateway.busi_mg3_4.view.activity.BatchConfigDevicesListActivity", null, null, null, 0, 0, false));
        // batch_gateway_ota and gateway_ota are separate routes, to BatchGatewayOtaActivity and
        // GatewayOtaActivity. The batch_ prefix on the path tail is what selects the batch screen.
        map.put("@@$$/mg3/batch_gateway_ota", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/batch_gateway_ota", "com.melrelix.gateway.busi_mg3_4.view.activity.BatchGatewayOtaActivity", null, null, null, 0, 0, false));
        // The four batch_ routes of mg3 have no counterpart in mg7, whose other path tails match
        // mg3's.
        map.put("@@$$/mg3/batch_menu_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/batch_menu_activity", "com.melrelix.gateway.busi_mg3_4.view.activity.BatchMenuListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg3/batch_upload_certificate_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/batch_upload_certificate_activity", "com.melrelix.gateway.busi_mg3_4.view.activity.BatchUploadCertificateActivity", null, null, null, 0, 0, false));
        // The path says device_list_activity but the class is ScanDevicesListActivity. Groups such
        // as mg5 name their scan list route scan_device_list_activity, so the tail differs by
        // group.
        map.put("@@$$/mg3/device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/device_list_activity", "com.melrelix.gateway.busi_mg3_4.view.activity.ScanDevicesListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg3/filter_conditions_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/filter_conditions_activity", "com.melrelix.gateway.busi_mg3_4.view.activity.AddFilterConditionsActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg3/gateway_detail", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/gateway_detail", "com.melrelix.gateway.busi_mg3_4.view.activity.GatewayDetailActivity", null, null, null, 0, 0, false));
        // gateway_modify_wifi opens ModifyGatewayWifiConfigActivity. The same tail and simple
        // class name appear in mg7 and msr01_wifi4g, each in its own package.
        map.put("@@$$/mg3/gateway_modify_wifi", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/gateway_modify_wifi", "com.melrelix.gateway.busi_mg3_4.view.activity.ModifyGatewayWifiConfigActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg3/gateway_ota", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/gateway_ota", "com.melrelix.gateway.busi_mg3_4.view.activity.GatewayOtaActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg3/gateway_params_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/gateway_params_config_activity", "com.melrelix.gateway.busi_mg3_4.view.activity.GatewayParamsConfigActivity", null, null, null, 0, 0, false));
        // upload_certificate_activity opens CertificateUploadActivity, with the words reversed
        // between path and class.
        map.put("@@$$/mg3/upload_certificate_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/upload_certificate_activity", "com.melrelix.gateway.busi_mg3_4.view.activity.CertificateUploadActivity", null, null, null, 0, 0, false));
        // The three wifi_distribution_network routes end in choose_wifi, prepare and working. They
        // open WiFiDistributionNetworkConfigWiFiActivity, WiFiDistributionNetworkPrepareActivity
        // and WifiDistributionNetworkGatewayActivity. The last spells Wifi with a lower-case f,
        // and the string must match the class name in every character.
        map.put("@@$$/mg3/wifi_distribution_network_choose_wifi", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/wifi_distribution_network_choose_wifi", "com.melrelix.gateway.busi_mg3_4.view.activity.WiFiDistributionNetworkConfigWiFiActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg3/wifi_distribution_network_prepare", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/wifi_distribution_network_prepare", "com.melrelix.gateway.busi_mg3_4.view.activity.WiFiDistributionNetworkPrepareActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg3/wifi_distribution_network_working", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg3/wifi_distribution_network_working", "com.melrelix.gateway.busi_mg3_4.view.activity.WifiDistributionNetworkGatewayActivity", null, null, null, 0, 0, false));
        // The mg5 group uses the busi_mg5 package with an underscore, while mg8 below uses
        // busi.mg8 with a dot. Package strings have to be copied per group, not inferred from the
        // prefix.
        map.put("@@$$/mg5/at_command_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg5/at_command_activity", "com.melrelix.v3.busi_mg5.view.activity.MG5ATCommandActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg5/device_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg5/device_config_activity", "com.melrelix.v3.busi_mg5.view.activity.MG5DeviceConfigActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg5/ota_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg5/ota_activity", "com.melrelix.v3.busi_mg5.view.activity.MG5OTAActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg5/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg5/scan_device_list_activity", "com.melrelix.v3.busi_mg5.view.activity.MG5ScanDevicesListActivity", null, null, null, 0, 0, false));
        // setting_apn_activity here opens MG5SimAndNetWordActivity. The class string has to equal
        // the declared class name exactly, so it is kept as it stands.
        map.put("@@$$/mg5/setting_apn_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg5/setting_apn_activity", "com.melrelix.v3.busi_mg5.view.activity.MG5SimAndNetWordActivity", null, null, null, 0, 0, false));
        // mg7 has mg3's path tails except the four batch_ routes, with the same simple class
        // names, in the gateway.mg7.view.activity package. Only the "/mg7" prefix and the package
        // string differ between matching entries. Copying an entry across these groups means
        // changing both.
        map.put("@@$$/mg7/device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg7/device_list_activity", "com.melrelix.gateway.mg7.view.activity.ScanDevicesListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg7/filter_conditions_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg7/filter_conditions_activity", "com.melrelix.gateway.mg7.view.activity.AddFilterConditionsActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg7/gateway_detail", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg7/gateway_detail", "com.melrelix.gateway.mg7.view.activity.GatewayDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg7/gateway_modify_wifi", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg7/gateway_modify_wifi", "com.melrelix.gateway.mg7.view.activity.ModifyGatewayWifiConfigActivity", null, null, null, 0, 0, false));
        // gateway_ota in mg7 opens GatewayOtaActivity from the mg7 package. It has no batch
        // counterpart here.
        map.put("@@$$/mg7/gateway_ota", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg7/gateway_ota", "com.melrelix.gateway.mg7.view.activity.GatewayOtaActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg7/gateway_params_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg7/gateway_params_config_activity", "com.melrelix.gateway.mg7.view.activity.GatewayParamsConfigActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg7/upload_certificate_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg7/upload_certificate_activity", "com.melrelix.gateway.mg7.view.activity.CertificateUploadActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg7/wifi_distribution_network_choose_wifi", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg7/wifi_distribution_network_choose_wifi", "com.melrelix.gateway.mg7.view.activity.WiFiDistributionNetworkConfigWiFiActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg7/wifi_distribution_network_prepare", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg7/wifi_distribution_network_prepare", "com.melrelix.gateway.mg7.view.activity.WiFiDistributionNetworkPrepareActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg7/wifi_distribution_network_working", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg7/wifi_distribution_network_working", "com.melrelix.gateway.mg7.view.activity.WifiDistributionNetworkGatewayActivity", null, null, null, 0, 0, false));
        // The mg8 group sits in busi.mg8. Unlike gateway_mwc03 and mg5, it has
        // device_detail_activity rather than device_config_activity; its other four path tails
        // match theirs.
        map.put("@@$$/mg8/at_command_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg8/at_command_activity", "com.melrelix.v3.busi.mg8.view.activity.MG8ATCommandActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg8/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg8/device_detail_activity", "com.melrelix.v3.busi.mg8.view.activity.MG8DeviceDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg8/ota_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg8/ota_activity", "com.melrelix.v3.busi.mg8.view.activity.MG8OTAActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg8/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg8/scan_device_list_activity", "com.melrelix.v3.busi.mg8.view.activity.MG8ScanDevicesListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mg8/setting_apn_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mg8/setting_apn_activity", "com.melrelix.v3.busi.mg8.view.activity.MG8SimAndNetWorkActivity", null, null, null, 0, 0, false));
        // The msp02 classes sit in a package without the v3 segment that most groups carry, so
        // their class strings cannot reuse a neighbouring group's prefix.
        map.put("@@$$/msp02/adv_parameters_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msp02/adv_parameters_activity", "com.melrelix.busi.msp02.view.activity.MSP02AdvParametersActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msp02/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msp02/device_detail_activity", "com.melrelix.busi.msp02.view.activity.MSP02DeviceDetailActivity", null, null, null, 0, 0, false));
        // img_activity is a short path tail for MSP02ImageAcquisitionActivity. The tail is not
        // built from the class name, so callers have to use it as listed here.
        map.put("@@$$/msp02/img_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msp02/img_activity", "com.melrelix.busi.msp02.view.activity.MSP02ImageAcquisitionActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msp02/photo_parameters_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msp02/photo_parameters_activity", "com.melrelix.busi.msp02.view.activity.MSP02PhotoParametersActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msp02/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msp02/scan_device_list_activity", "com.melrelix.busi.msp02.view.activity.MSP02ScanDevicesListActivity", null, null, null, 0, 0, false));
        // The msr01 group uses the busi_msr01 package. Its adv_config, device_detail and
        // firmware_upgrade routes open classes whose simple names also occur in other groups, so
        // only the package part of each string separates them.
        map.put("@@$$/msr01/adv_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01/adv_config_activity", "com.melrelix.v3.busi_msr01.view.activity.AdvertisingParametersConfigurationActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01/device_detail_activity", "com.melrelix.v3.busi_msr01.view.activity.DeviceDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01/firmware_upgrade_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01/firmware_upgrade_activity", "com.melrelix.v3.busi_msr01.view.activity.FirmwareUpgradeActivity", null, null, null, 0, 0, false));
        // other_activity opens OtherFunctionsActivity. msr01_wifi4g routes to its own class of
        // that simple name as other_functions, so the path tail differs between the two groups.
        map.put("@@$$/msr01/other_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01/other_activity", "com.melrelix.v3.busi_msr01.view.activity.OtherFunctionsActivity", null, null, null, 0, 0, false));
        // The two radar routes differ only in coordinates versus flow. They open
        // SetRadarPeopleCoordinatesParametersActivity and SetRadarPeopleFlowParametersActivity,
        // and msr01_wifi4g repeats both path tails.
        map.put("@@$$/msr01/radar_people_coordinates_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01/radar_people_coordinates_config_activity", "com.melrelix.v3.busi_msr01.view.activity.SetRadarPeopleCoordinatesParametersActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01/radar_people_flow_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01/radar_people_flow_config_activity", "com.melrelix.v3.busi_msr01.view.activity.SetRadarPeopleFlowParametersActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01/scan_device_list_activity", "com.melrelix.v3.busi_msr01.view.activity.BusiMsr01ActivityScanDevicesListActivity", null, null, null, 0, 0, false));
        // msr01_wifi4g combines msr01's radar and other-function screens with gateway screens like
        // those of mg3 and mg7, all in the busi_msr01_wifi4g package. ap_distribution_activity has
        // no counterpart elsewhere in this table.
        map.put("@@$$/msr01_wifi4g/ap_distribution_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/ap_distribution_activity", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.ApDistributionDevicesActivity", null, null, null, 0, 0, false));
        // at_commands is plural and drops _activity, while other groups use at_command_activity;
        // it opens SendATCommandActivity.
        map.put("@@$$/msr01_wifi4g/at_commands", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/at_commands", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.SendATCommandActivity", null, null, null, 0, 0, false));
        // As in mg3 and mg7, device_list_activity opens a class named ScanDevicesListActivity,
        // here from the busi_msr01_wifi4g package.
        map.put("@@$$/msr01_wifi4g/device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/device_list_activity", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.ScanDevicesListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01_wifi4g/filter_conditions_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/filter_conditions_activity", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.AddFilterConditionsActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01_wifi4g/gateway_detail", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/gateway_detail", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.GatewayDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01_wifi4g/gateway_modify_wifi", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/gateway_modify_wifi", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.ModifyGatewayWifiConfigActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01_wifi4g/gateway_ota", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/gateway_ota", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.GatewayOtaActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01_wifi4g/gateway_params_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/gateway_params_config_activity", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.GatewayParamsConfigActivity", null, null, null, 0, 0, false));
        // other_functions has no _activity suffix, unlike msr01's other_activity, though both open
        // a class named OtherFunctionsActivity.
        map.put("@@$$/msr01_wifi4g/other_functions", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/other_functions", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.OtherFunctionsActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01_wifi4g/radar_people_coordinates_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/radar_people_coordinates_config_activity", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.SetRadarPeopleCoordinatesParametersActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01_wifi4g/radar_people_flow_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/radar_people_flow_config_activity", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.SetRadarPeopleFlowParametersActivity", null, null, null, 0, 0, false));
        // upload_certificate_activity opens CertificateUploadActivity, the same simple name used
        // in mg3 and mg7.
        map.put("@@$$/msr01_wifi4g/upload_certificate_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/upload_certificate_activity", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.CertificateUploadActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01_wifi4g/wifi_distribution_network_choose_wifi", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/wifi_distribution_network_choose_wifi", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.WiFiDistributionNetworkConfigWiFiActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01_wifi4g/wifi_distribution_network_prepare", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/wifi_distribution_network_prepare", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.WiFiDistributionNetworkPrepareActivity", null, null, null, 0, 0, false));
        map.put("@@$$/msr01_wifi4g/wifi_distribution_network_working", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/msr01_wifi4g/wifi_distribution_network_working", "com.melrelix.v3.busi_msr01_wifi4g.view.activity.WifiDistributionNetworkGatewayActivity", null, null, null, 0, 0, false));
        // mst01 and its variants mst01_lorawan and mst01_pt100 use different package shapes:
        // busi_mst01 for the first, and mst01.lorawan and mst01.pt100 for the other two. The
        // variant suffix in the path becomes its own package segment only for those two.
        map.put("@@$$/mst01/adv_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01/adv_config_activity", "com.melrelix.v3.busi_mst01.view.activity.AdvertisingParametersConfigurationActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01/device_detail_activity", "com.melrelix.v3.busi_mst01.view.activity.Mst01DeviceDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01/firmware_upgrade_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01/firmware_upgrade_activity", "com.melrelix.v3.busi_mst01.view.activity.FirmwareUpgradeActivity", null, null, null, 0, 0, false));
        // ht_history_data_activity opens TemperatureHumidityHistoryDataActivity. mst01 has no
        // ht_history_data_chart_activity route, while mst01_lorawan, mst01_pt100 and mst03 each
        // do.
        map.put("@@$$/mst01/ht_history_data_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01/ht_history_data_activity", "com.melrelix.v3.busi_mst01.view.activity.TemperatureHumidityHistoryDataActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01/scan_device_list_activity", "com.melrelix.v3.busi_mst01.view.activity.BusiMst01ActivityScanDevicesListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01/sensor_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01/sensor_config_activity", "com.melrelix.v3.busi_mst01.view.activity.Mst01SensorConfigurationActivity", null, null, null, 0, 0, false));
        // The lorawan group has no adv_config_activity route, unlike mst01 and mst01_pt100.
        map.put("@@$$/mst01_lorawan/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_lorawan/device_detail_activity", "com.melrelix.v3.mst01.lorawan.view.activity.LoRaWANDeviceDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01_lorawan/firmware_upgrade_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_lorawan/firmware_upgrade_activity", "com.melrelix.v3.mst01.lorawan.view.activity.FirmwareUpgradeActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01_lorawan/ht_history_data_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_lorawan/ht_history_data_activity", "com.melrelix.v3.mst01.lorawan.view.activity.TemperatureHumidityHistoryDataActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01_lorawan/ht_history_data_chart_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_lorawan/ht_history_data_chart_activity", "com.melrelix.v3.mst01.lorawan.view.activity.TemperatureHumidityHistoryDataChartActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01_lorawan/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_lorawan/scan_device_list_activity", "com.melrelix.v3.mst01.lorawan.view.activity.Mst01LoRaWANScanDevicesListActivity", null, null, null, 0, 0, false));
        // The class is MST01LoRaWanSensorConfigurationActivity, while the detail class above uses
        // LoRaWAN. Class strings are matched by exact name, so each keeps its own capitalisation.
        map.put("@@$$/mst01_lorawan/sensor_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_lorawan/sensor_config_activity", "com.melrelix.v3.mst01.lorawan.view.activity.MST01LoRaWanSensorConfigurationActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01_pt100/adv_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_pt100/adv_config_activity", "com.melrelix.v3.mst01.pt100.view.activity.AdvertisingParametersConfigurationActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01_pt100/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_pt100/device_detail_activity", "com.melrelix.v3.mst01.pt100.view.activity.PT100DeviceDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01_pt100/firmware_upgrade_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_pt100/firmware_upgrade_activity", "com.melrelix.v3.mst01.pt100.view.activity.FirmwareUpgradeActivity", null, null, null, 0, 0, false));
        // The path tail is ht_history_data_activity as in the other mst groups, but the class is
        // PT100TemperatureHistoryDataActivity. The chart route next to it still opens
        // TemperatureHumidityHistoryDataChartActivity.
        map.put("@@$$/mst01_pt100/ht_history_data_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_pt100/ht_history_data_activity", "com.melrelix.v3.mst01.pt100.view.activity.PT100TemperatureHistoryDataActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01_pt100/ht_history_data_chart_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_pt100/ht_history_data_chart_activity", "com.melrelix.v3.mst01.pt100.view.activity.TemperatureHumidityHistoryDataChartActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01_pt100/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_pt100/scan_device_list_activity", "com.melrelix.v3.mst01.pt100.view.activity.Mst01Pt100ScanDevicesListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst01_pt100/sensor_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst01_pt100/sensor_config_activity", "com.melrelix.v3.mst01.pt100.view.activity.PT100SensorConfigurationActivity", null, null, null, 0, 0, false));
        // mst03 uses busi.mst03 with a dot, not the busi_ underscore form of mst01.
        map.put("@@$$/mst03/adv_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst03/adv_config_activity", "com.melrelix.v3.busi.mst03.view.activity.AdvertisingParametersConfigurationActivity", null, null, null, 0, 0, false));
        // device_detail_activity here opens MST03SensorDeviceDetailActivity.
        map.put("@@$$/mst03/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst03/device_detail_activity", "com.melrelix.v3.busi.mst03.view.activity.MST03SensorDeviceDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst03/firmware_upgrade_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst03/firmware_upgrade_activity", "com.melrelix.v3.busi.mst03.view.activity.FirmwareUpgradeActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst03/ht_history_data_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst03/ht_history_data_activity", "com.melrelix.v3.busi.mst03.view.activity.TemperatureHumidityHistoryDataActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst03/ht_history_data_chart_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst03/ht_history_data_chart_activity", "com.melrelix.v3.busi.mst03.view.activity.TemperatureHumidityHistoryDataChartActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mst03/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst03/scan_device_list_activity", "com.melrelix.v3.busi.mst03.view.activity.Mst03ScanDeviceListActivity", null, null, null, 0, 0, false));
        // Last mst03 route; mtb02 and mtb06 follow, each with a single route.
        map.put("@@$$/mst03/sensor_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mst03/sensor_config_activity", "com.melrelix.v3.busi.mst03.view.activity.MST03SensorConfigurationActivity", null, null, null, 0, 0, false));
        // The mtb02 and mtb06 classes sit under a "valnora" root package, unlike the "minew"
        // root used elsewhere in the file. A package refactor that handles only one root will miss
        // these two routes.
        map.put("@@$$/mtb02/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mtb02/scan_device_list_activity", "com.valnora.v3.busi_mtb02.view.activity.ScanDevicesListActivity", null, null, null, 0, 0, false));
        // The mtb06 class shares the simple name ScanDevicesListActivity with mtb02, mg3, mg7 and
        // msr01_wifi4g. The busi_mtb06 package segment is what keeps the string distinct.
        map.put("@@$$/mtb06/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mtb06/scan_device_list_activity", "com.valnora.v3.busi_mtb06.view.activity.ScanDevicesListActivity", null, null, null, 0, 0, false));
        // The mwc01 group uses busi.mwc01. Its adv_config, filter and scan_config routes mirror
        // mbt02's path tails.
        map.put("@@$$/mwc01/adv_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc01/adv_config_activity", "com.melrelix.v3.busi.mwc01.view.activity.AdvertisingParametersConfigurationActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mwc01/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc01/device_detail_activity", "com.melrelix.v3.busi.mwc01.view.activity.DeviceDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mwc01/filter_conditions_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc01/filter_conditions_activity", "com.melrelix.v3.busi.mwc01.view.activity.AddFilterConditionsActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mwc01/filter_devices_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc01/filter_devices_activity", "com.melrelix.v3.busi.mwc01.view.activity.AddFilterDevicesActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mwc01/firmware_upgrade_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc01/firmware_upgrade_activity", "com.melrelix.v3.busi.mwc01.view.activity.FirmwareUpgradeActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mwc01/scan_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc01/scan_config_activity", "com.melrelix.v3.busi.mwc01.view.activity.ScanParametersConfigurationActivity", null, null, null, 0, 0, false));
        // scan_device_list_activity opens ScanDeviceListActivity here, with singular Device. mwc03
        // below uses MWC03ScanDevicesListActivity.
        map.put("@@$$/mwc01/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc01/scan_device_list_activity", "com.melrelix.v3.busi.mwc01.view.activity.ScanDeviceListActivity", null, null, null, 0, 0, false));
        // The plain mwc03 group, distinct from gateway_mwc03 above; its classes are in busi.mwc03
        // with an MWC03 name prefix.
        map.put("@@$$/mwc03/at_command_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc03/at_command_activity", "com.melrelix.v3.busi.mwc03.view.activity.MWC03ATCommandActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mwc03/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc03/device_detail_activity", "com.melrelix.v3.busi.mwc03.view.activity.MWC03DeviceDetailActivity", null, null, null, 0, 0, false));
        // mqtt_config_activity appears only in mwc03 and opens MWC03MqttConfigActivity.
        map.put("@@$$/mwc03/mqtt_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc03/mqtt_config_activity", "com.melrelix.v3.busi.mwc03.view.activity.MWC03MqttConfigActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mwc03/ota_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc03/ota_activity", "com.melrelix.v3.busi.mwc03.view.activity.MWC03OTAActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mwc03/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc03/scan_device_list_activity", "com.melrelix.v3.busi.mwc03.view.activity.MWC03ScanDevicesListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/mwc03/setting_apn_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/mwc03/setting_apn_activity", "com.melrelix.v3.busi.mwc03.view.activity.MWC03SimAndNetWorkActivity", null, null, null, 0, 0, false));
        // The policy group points into busi_policy and holds app-level screens rather than device
        // ones: an about page, sensor tips and a web view.
        map.put("@@$$/policy/about_app_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/policy/about_app_activity", "com.melrelix.v3.busi_policy.view.activity.AboutUsActivity", null, null, null, 0, 0, false));
        map.put("@@$$/policy/sensor_tip_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/policy/sensor_tip_activity", "com.melrelix.v3.busi_policy.view.activity.SensorTipActivity", null, null, null, 0, 0, false));
        // "/policy/webView_activity" contains an upper-case V, unlike the lower-case paths around
        // it. Keys compare with equals, so a caller asking for webview_activity gets no entry.
        map.put("@@$$/policy/webView_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/policy/webView_activity", "com.melrelix.v3.busi_policy.view.activity.WebViewActivity", null, null, null, 0, 0, false));
        // The s4 group uses busi_s4. Its detail, scan list and history classes carry an S4 prefix,
        // while its adv_config and firmware_upgrade classes do not.
        map.put("@@$$/s4/adv_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/s4/adv_config_activity", "com.melrelix.v3.busi_s4.view.activity.AdvertisingParametersConfigurationActivity", null, null, null, 0, 0, false));
        map.put("@@$$/s4/device_detail_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/s4/device_detail_activity", "com.melrelix.v3.busi_s4.view.activity.S4DeviceDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/s4/firmware_upgrade_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/s4/firmware_upgrade_activity", "com.melrelix.v3.busi_s4.view.activity.FirmwareUpgradeActivity", null, null, null, 0, 0, false));
        // The s4 history route is history_data_activity, without the ht_ prefix used by the mst
        // groups.
        map.put("@@$$/s4/history_data_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/s4/history_data_activity", "com.melrelix.v3.busi_s4.view.activity.S4HistoryDataActivity", null, null, null, 0, 0, false));
        map.put("@@$$/s4/scan_device_list_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/s4/scan_device_list_activity", "com.melrelix.v3.busi_s4.view.activity.S4ScanDevicesListActivity", null, null, null, 0, 0, false));
        // work_periods_config_activity appears only in s4 and opens S4WorkPeriodsSettingActivity.
        map.put("@@$$/s4/work_periods_config_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/s4/work_periods_config_activity", "com.melrelix.v3.busi_s4.view.activity.S4WorkPeriodsSettingActivity", null, null, null, 0, 0, false));
        // Last entry. scan_qrcode is a one-route group opening ZxingScanActivity from
        // busi.common.scan.qrcode, a shared package rather than a device module. Routes added
        // after it must keep the same key shape of "@@$$" plus path.
        map.put("@@$$/scan_qrcode/multi_scanning_activity", RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", "/scan_qrcode/multi_scanning_activity", "com.melrelix.v3.busi.common.scan.qrcode.view.ZxingScanActivity", null, null, null, 0, 0, false));
    }
}
