/*
 * Declares the callbacks a screen must provide to show approval data: subsidiaries, a buy
 * approver, accounts payable and budgets, plus validation hooks for purchase, account and budget
 * orders. It extends BaseView, so a concrete implementer must also supply the progress, message
 * and dialog methods declared there. Errors are reported through several separate methods, some
 * taking the error as a String and some as an int.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.AprobacionCompra;
import com.bravilio.mibitacora.domain.businessModule.Filial;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCompra;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCuenta;
import com.bravilio.mibitacora.domain.businessModule.OrdenDePresupuesto;

import java.util.List;

public interface AprobacionesView extends BaseView {


    void loadFiliales(List<Filial> lsTipoFilial, String item);

    void loadBuyApprover(AprobacionCompra approver);

    void goToLogOut();

    void showNotFound();

    void showErrorServices(int code,String error);

    void showTryAgain(int code,String error);

    /**
     * Overload of showTryAgain that receives the error as an int instead of a String; an
     * implementer must define both variants.
     */
    void showTryAgain(int code,int error);

    void showAlertDialogUnauthorizedUser(String title, String errorServiceMessage,String userAdfs,String userPalanca);

    void showAlertDialogUnauthorizedERP();

    void withoutInternetApprover();

    void showErrorServiceGetDetail(String title, String detail);

    void showTryAgainGetDetailApprover(int errorCode, String error);

    void showTryAgainCuentas(int errorCode, String error);

    void cargarCuentasPorPagar(AprobacionCompra approver);

    void validarOrdenesDeCompra(OrdenDeCompra ordenesCompraAPI);

    void validarOrdenesDeCuenta(OrdenDeCuenta ordenesCuentasAPI);

    void loadTextItemCompany(String company, String filialKey, int position, int counterItem);

    void showTryAgainPresupuestos(int errorCode, String error);

    void cargarPresupuestos(AprobacionCompra approver);

    void validarOrdenesDePresupuesto(OrdenDePresupuesto ordenPresupuestoAPI);
}
