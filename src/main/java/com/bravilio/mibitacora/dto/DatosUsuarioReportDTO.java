/*
 * Groups a Credenciales object, a Description string, a nullable Integer ExitCode and a Respuesta
 * object into one Serializable record. Credenciales nests two more Serializable types:
 * CentrosActividadValidador, which declares no fields, and EquiposValidador, which holds a list of
 * CentrosActividadValidador or a subtype. Every member is a plain field reached through a getter
 * and setter that store and return references unchanged.
 */
package com.bravilio.mibitacora.dto;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class DatosUsuarioReportDTO implements Serializable{
  /**
   * This field shares its name with the nested type. In type positions, such as the Respuesta
   * declaration below, Java still reads Credenciales as the class, because those positions accept
   * only types.
   */
  private Credenciales Credenciales;
  private String       Description;
  /**
   * An Integer, so it is null until set, and unboxing it into an int then throws
   * NullPointerException.
   */
  private Integer      ExitCode;
  /**
   * Reuses the field-less CentrosActividadValidador type, so the value carries no data of its own
   * beyond its runtime class.
   */
  private Credenciales.CentrosActividadValidador Respuesta;
  public Credenciales getCredenciales() {
    return Credenciales;
  }
  public void setCredenciales( Credenciales credenciales ) {
    Credenciales = credenciales;
  }
  public String getDescription() {
    return Description;
  }
  public void setDescription( String description ) {
    Description = description;
  }
  public Integer getExitCode() {
    return ExitCode;
  }
  public void setExitCode( Integer exitCode ) {
    ExitCode = exitCode;
  }  
  public Credenciales.CentrosActividadValidador getRespuesta() {
    return Respuesta;
  }
  public void setRespuesta( Credenciales.CentrosActividadValidador respuesta ) {
    Respuesta = respuesta;
  }
  /**
   * A static nested class, so it can be created without an enclosing DatosUsuarioReportDTO. Its
   * two Object-typed fields accept any value, but serializing the enclosing graph fails with
   * NotSerializableException if the value stored there is not Serializable.
   */
  public static class Credenciales implements Serializable {
    private String RegistroFuncionario;
    private String NombreFuncionario;
    /**
     * Both ids are Integer, so null is a possible value, and unboxing null throws
     * NullPointerException.
     */
    private Integer IdValidador;
    private Integer IdAnotador;
    private EquiposValidador EquiposValidador;
    private Object EquiposAnotador;
    private CentrosActividadValidador CentrosActividadValidador;
    private Object PerfilesAutorizar;
    
    public Object getPerfilesAutorizar() {
      return PerfilesAutorizar;
    }

    public void setPerfilesAutorizar( Object perfilesAutorizar ) {
      PerfilesAutorizar = perfilesAutorizar;
    }

    public CentrosActividadValidador getCentrosActividadValidador() {
      return CentrosActividadValidador;
    }

    public void setCentrosActividadValidador( CentrosActividadValidador centrosActividadValidador ) {
      CentrosActividadValidador = centrosActividadValidador;
    }

    public Integer getIdAnotador() {
      return IdAnotador;
    }

    public void setIdAnotador( Integer idAnotador ) {
      IdAnotador = idAnotador;
    }

    public Integer getIdValidador() {
      return IdValidador;
    }

    public void setIdValidador( Integer idValidador ) {
      IdValidador = idValidador;
    }

    public Object getEquiposAnotador() {
      return EquiposAnotador;
    }

    public void setEquiposAnotador( Object equiposAnotador ) {
      EquiposAnotador = equiposAnotador;
    }

    public EquiposValidador getEquiposValidador() {
      return EquiposValidador;
    }

    public void setEquiposValidador( EquiposValidador equiposValidador ) {
      EquiposValidador = equiposValidador;
    }

    public String getNombreFuncionario() {
      return NombreFuncionario;
    }

    public void setNombreFuncionario( String nombreFuncionario ) {
      NombreFuncionario = nombreFuncionario;
    }

    public String getRegistroFuncionario() {
      return RegistroFuncionario;
    }

    public void setRegistroFuncionario( String registroFuncionario ) {
      RegistroFuncionario = registroFuncionario;
    }
    /**
     * Declares no fields, so serializing an instance writes only its class identity.
     */
    public static class CentrosActividadValidador implements Serializable {
      
    }
    public static class EquiposValidador implements Serializable {
      /**
       * The wildcard lets setItemUI accept a List of CentrosActividadValidador or of any subtype.
       * Through getItemUI, elements can be read as CentrosActividadValidador, but nothing except
       * null can be added. The getter returns the stored list itself, and serialization succeeds
       * only if that list implementation is Serializable.
       */
      private List<? extends CentrosActividadValidador> ItemUI;

      public List<? extends CentrosActividadValidador> getItemUI() {
        return ItemUI;
      }
      public void setItemUI( List<? extends CentrosActividadValidador> itemUI ) {
        ItemUI = itemUI;
      }
    }
  }
}
