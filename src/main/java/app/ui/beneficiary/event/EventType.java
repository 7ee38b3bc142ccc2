/*
 * Names of events; callers turn a constant into an EventMessage key with String.valueOf, so the
 * key string is the constant's exact name.
 */
package app.ui.beneficiary.event;

public enum EventType
{

    AskOpenManageReleveFragment,
    AskOpenAddBeneficaireFragment,
    AskOpenManageVirementFragment,
    AskOpenGuideFragment,

    AskRemoveBackgroundSelectedVirementCell,
    AskRemoveManageReleveFragmentCell,

    setTitleSearch,
    setTitleNouveau,
    setTitleValidation,
    hideSecondContainer,
    notifySlidingMenuDelegate,
    updateEparneAdapter,
    openPagerIndex,

    PermissionCamera__Granted,
    PermissionReadStorage__Granted,
    PermissionLocation__Granted,
    ask__ForPermissionCall,
    ask__ForPermissionLocation,
    ask__ForPermissionWriteStorage,
    ask__ForPermissionWriteStorageWithoutAction,

    backToStep1,
    /**
     * Posted by the bank and country list adapters with the selected item as payload.
     */
    selected_Bank_AddBeneficaire,
    selected_Pays_Beneficaire_AddBeneficaire,
    selected_Pays_Banque_AddBeneficaire

}
