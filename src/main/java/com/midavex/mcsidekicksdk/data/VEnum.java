/*
 * Groups the app's enums in one holder class. Several are stored or compared by ordinal rather
 * than by name: CapturedStatus in the ScanPlatesDB Status column and InsertDBType in
 * ScanMultiInfo.Type and the Type column. For those, the order of the constants is part of the
 * stored data, and inserting or reordering a constant changes the meaning of rows already saved.
 */
package com.midavex.mcsidekicksdk.data;

public class VEnum {

    public enum ActivityName {
        ScreenOnboardCamera,
        ScreenScanPlates
    }

    public enum TypeNumber {
        RegistrationNumber,
        EngineNumber,
        ChassisNumber,
        ContractNumber
    }

    public enum TypeView {
        Preview,
        Review,
    }

    public enum BuildType {
        US,
        INDIA
    }

    /**
     * Connection codes and ret_code values share one ordinal sequence: ConnectionSuccess is 0,
     * GeneralError is 10 and ret_code_success is 11, so adding a Connection code shifts every
     * ret_code ordinal.
     */
    public enum CommunicationCode {
        ConnectionSuccess,
        ConnectionFailed,
        ConnectionInvalidInput,
        ConnectionMalformedURL,
        ConnectionInterrupt,
        ConnectionTimedOut,
        ConnectionOpenInput,
        ConnectionOpenOutput,
        ConnectionReadInput,
        ConnectionWriteOutput,
        GeneralError,

        ret_code_success,
        ret_code_cancel,
        ret_code_general_error,
        ret_code_not_login,
        ret_code_network_error,
        ret_code_network_interrupt,
        ret_code_network_timed_out,

        ret_code_invalid_data,
        ret_code_web_server_error,
        ret_code_invalid_user,
        ret_code_invalid_password,
        ret_code_inactive_user,
        ret_code_other_user_login,
        ret_code_timed_out,
        ret_code_invalid_token,
        ret_code_invalid_input,
        ret_code_no_data,
        ret_code_saved_filter_exist,
        ret_code_cant_search_saved_filter,
        ret_code_server_conection_error,
        ret_code_no_system_permission,
        ret_code_no_agency_permission,
        ret_code_no_user_permission,

        ret_code_LA_Unknown,
        ret_code_LA_Auth_Failed,
        ret_code_LA_Invalid_User,
        ret_code_LA_Invalid_Input,
        ret_code_LA_Invalid_param,
        ret_code_LA_Invalid_type,
        ret_code_LA_Invalid_plate,
        ret_code_LA_End_Session,
        ret_code_LA_SearchInfo_NULL,
        ret_code_LA_Invalid_SSID,
        ret_code_LA_SS_Existed,
        ret_code_LA_Connection_Fail,
        ret_code_LA_Merge_OverDistance,
        ret_code_LA_SS_NotExisted,
        ret_code_LA_SendMailFailed,
        ret_code_LA_Invalid_MOAB_setting,
        ret_code_LA_Out_of_Index,

        ret_code_fs_base,
    }

    /**
     * Ordinals are written to Status: JustCaptured 0, LastCaptured 1, Unconfirmed 2, UploadError
     * 3, Saved 4, Deleted 5, UploadCaptured 6.
     */
    public enum CapturedStatus {
        StatusJustCaptured,
        StatusLastCaptured,
        StatusUnconfirmed,
        StatusUploadError,
        StatusSaved,
        StatusDeleted,
        StatusUploadCaptured,
    }

    /**
     * ScanPlates (0) is the default Type of a new ScanMultiInfo and TakeAPhoto is 1.
     */
    public enum InsertDBType {
        ScanPlates,
        TakeAPhoto
    }

    public enum PopupDismissCode {
        PopupCancel,
        PopupMHHListSave,
        PopupMHHListActive,
        PopupMHHMovingWalking,
        PopupMHHMovingVehicle,
        PopupMHHMapTypeNormal,
        PopupMHHMapTypeSattelite,
        PopupMHHDrawZoneRectangle,
        PopupMHHDrawZoneCircle,
        PopupMHHDrawZonePolygon,
        PopupMHHFilters,
        PopupMHHSettings,
        PopupMHHSearchPlace,
        PopupMHHFiltersSave,
        PopupMHHSettingsSave,
        PopupScanConfirmSave,
        PopupScanConfirmCacel,
        PopupScanReScan,
        PopupScanQR
    }

    public enum SubActivityReturnCode {
        CodeOK,
        CodeCancel,
        CodeBack,
        CodeLogout,
        CodeExit,
        CodeScanCropImage,
        CodeScanRetake,
        CodeScanUserPhoto,
        CodeScanSave,
        CodeScanRescan,
        CodeScanStop,
    }

}
